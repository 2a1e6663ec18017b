/*
 * Shows a CSDK chat window inside this fragment's layout and reports the page's start and end to
 * Baidu StatService. The chat SDK is initialised and the window opened when the view is created,
 * and again on every resume. The window is closed when the view is destroyed.
 */
package com.ixmerex.apksure.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.mobstat.StatService;
import com.lanritra.api.listener.CSDK;
import com.ixmerex.apksure.R;

public class ChatFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same page label as onPageEnd in onDestroy, so the start and end records pair
        // up.
        StatService.onPageStart(requireContext(), "聊天ChatFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "聊天ChatFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_charts, container, false);
        // The SDK is initialised with the host activity before the window is opened into the
        // inflated view.
        CSDK.getInstance().init(requireActivity(), null, null);
        CSDK.getInstance().openChatWindow(false, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        CSDK.getInstance().init(requireActivity(), null, null);
        // Opens the window again into the current view on each resume, with the same arguments as
        // onCreateView.
        CSDK.getInstance().openChatWindow(false, getView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the window once the view it was opened into is gone.
        CSDK.getInstance().closeChatWindow(false);
    }
}
