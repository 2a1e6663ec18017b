/*
 * Typed base for the contacts-model layout binding: it holds the ContactsModel variable and
 * supplies static factories that inflate that layout, or bind an already inflated view, and cast
 * the result to this type. The concrete binding implements setVm to store the model and schedule a
 * rebind.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.model.ContactsModel;
import com.misaza.builder.R;

public abstract class CsdkContactsModelBinding extends ViewDataBinding {
    /**
     * The bound model; null until setVm is called, and getVm returns it as stored.
     */
    @Bindable
    protected ContactsModel mVm;

    public abstract void setVm(ContactsModel contactsModel);

    protected CsdkContactsModelBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public ContactsModel getVm() {
        return this.mVm;
    }

    public static CsdkContactsModelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default data binding component;
        // attachToRoot decides whether the inflated root is added to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CsdkContactsModelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return (CsdkContactsModelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.csdk_contacts_model, viewGroup, attachToRoot, component);
    }

    public static CsdkContactsModelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CsdkContactsModelBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (CsdkContactsModelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.csdk_contacts_model, null, false, component);
    }

    public static CsdkContactsModelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CsdkContactsModelBinding bind(View view, Object component) {
        // Binds an existing view, which must have been inflated from this same layout.
        return (CsdkContactsModelBinding) bind(component, view, R.layout.csdk_contacts_model);
    }
}
