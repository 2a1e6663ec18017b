/*
 * Shows admin user rows with an avatar, a username, a phone number and a delete button. Delete
 * sends the user's uid as a JSON payload to delUserAdmin and observes the returned LiveData. It
 * uses the adapter's context as the LifecycleOwner, so that context must be one, such as an
 * activity; otherwise the cast throws. When a reply arrives, the user is removed from the shared
 * list, every row is refreshed and the server's message is shown as a toast.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserAdmin;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public class UserManageAdminAdapter extends RecyclerView.Adapter<UserManageAdminAdapter.ViewHolder> implements Filterable {
    private List<UserAdmin.Data> datas;
    private LayoutInflater mInflater;
    private Context context;

    public UserManageAdminAdapter(Context context, List<UserAdmin.Data> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, not as an error.
        return datas == null ? 0 : datas.size();
    }


    @NonNull
    @Override
    public UserManageAdminAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false)
        );
    }

    //设置item数据

    @Override
    public void onBindViewHolder(@NonNull UserManageAdminAdapter.ViewHolder holder, int position) {

        UserAdmin.Data user = datas.get(position);
        // Glide is tied to the image view, so the load ends with that view.
        Glide.with(holder.user_img).asBitmap().load(user.avatar).into(holder.user_img);
        holder.user_name.setText(user.username);
        // The phone number is shown in the view named user_likes.
        holder.user_likes.setText(user.phone);

        holder.user_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject payload = new JsonObject();
                payload.addProperty("uid", user.uid);
                // The observer stays registered for the lifecycle of the cast context and runs on
                // each reply emitted.
                ApiService.create("https://api.store.example/", ApkService.class).delUserAdmin(payload).observe((LifecycleOwner) context, (Observer<Reply>) apkReply -> {
                    Debug.D("post response" + new Gson().toJson(apkReply));
                    // With a null reply nothing is removed and no toast is shown.
                    if (apkReply == null) return;
                    // Removes by object rather than by position, so the right user goes even if
                    // rows moved after binding. The full refresh then rebinds every row.
                    datas.remove(user);
                    notifyDataSetChanged();
                    Toast.makeText(context, apkReply.getMsg(), Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The user's uid, widened to long, serves as the item id.
        return datas.get(position).uid;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * An inner class, so it is tied to an adapter instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView user_img;
        private TextView user_name;
        private TextView user_likes;
        private Button user_delete;

        private ViewHolder(View itemView) {
            super(itemView);
            user_img = itemView.findViewById(R.id.user_img);
            user_name = itemView.findViewById(R.id.user_name);
            user_likes = itemView.findViewById(R.id.user_likes);
            user_delete = itemView.findViewById(R.id.user_delete);
        }
    }
}
