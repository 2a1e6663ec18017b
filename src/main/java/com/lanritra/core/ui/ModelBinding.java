package com.lanritra.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.api.Dispatcher;
import com.lanritra.core.debug.Debug;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binds models to their root views, finds the model of a view and hands events to the models
 * above a view.
 */
public final class ModelBinding {

    private static final Map<View, Model> BOUND = new WeakHashMap<>();

    /**
     * Builds the model's view, adds it to parent and attaches the model. Null when the model gives
     * no view.
     */
    public View bind(ViewGroup parent, Model model, ViewGroup.LayoutParams params, String reason) {
        if (parent == null || model == null) {
            return null;
        }
        Object resolved = model.getRootView();
        if (resolved == null) {
            resolved = model.onResolveModelView(parent.getContext());
        }
        View view = null;
        if (resolved instanceof View) {
            view = (View) resolved;
        } else if (resolved instanceof ViewDataBinding) {
            view = ((ViewDataBinding) resolved).getRoot();
        } else if (resolved instanceof Integer) {
            // A DataBinding layout gets its binding, with the model as its variable "vm"
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), (Integer) resolved, parent, false);
            if (binding != null) {
                binding.setVariable(vmVariableId(), model);
                view = binding.getRoot();
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate((Integer) resolved, parent, false);
            }
        }
        if (view == null) {
            Debug.W("Can't bind model while view NULL.");
            return null;
        }
        synchronized (BOUND) {
            BOUND.put(view, model);
        }
        if (view.getParent() instanceof ViewGroup) { // a model's kept view, opened again in another window, leaves the one it was in
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (params != null) {
            parent.addView(view, params);
        } else {
            parent.addView(view);
        }
        model.attachRoot(view, reason);
        return view;
    }

    private static int sVmId = -1;

    /**
     * The id of the variable "vm" in the chat UI's BR (csdk.ui.gamekee), named rather than
     * referenced like the DataBinding mappers; 0 (BR._all, which no binding takes) without it.
     */
    private static int vmVariableId() {
        if (sVmId < 0) {
            try {
                sVmId = Class.forName("csdk.ui.gamekee.BR").getField("vm").getInt(null);
            } catch (ReflectiveOperationException e) {
                sVmId = 0;
            }
        }
        return sVmId;
    }

    public Model getModel(View view) {
        synchronized (BOUND) {
            return view != null ? BOUND.get(view) : null;
        }
    }

    /**
     * The first bound model in root's tree, breadth first.
     */
    public Model findFirstModel(View root) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        if (root != null) {
            queue.add(root);
        }
        while (!queue.isEmpty()) {
            View view = queue.poll();
            Model model = getModel(view);
            if (model != null) {
                return model;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    /**
     * Offers the models bound to view and to its parents, nearest first, until one takes it.
     */
    public boolean dispatch(View view, Dispatcher dispatcher) {
        if (dispatcher == null) {
            return false;
        }
        Object at = view;
        while (at instanceof View) {
            Model model = getModel((View) at);
            if (model != null && dispatcher.dispatch(model)) {
                return true;
            }
            ViewParent parent = ((View) at).getParent();
            at = parent;
        }
        return false;
    }
}
