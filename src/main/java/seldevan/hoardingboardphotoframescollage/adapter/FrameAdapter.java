/*
 * Lists frame bitmaps in a RecyclerView, one row per array element, and hands the position of a
 * tapped row to onClickFrame. Rows use the my_frame_rv_img layout, unlike the other image
 * adapters, and each Holder listens for clicks on its whole item view.
 */
package seldevan.hoardingboardphotoframescollage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import seldevan.hoardingboardphotoframescollage.R;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {
    private Context context;
    private Bitmap[] images;
    LayoutInflater layoutInflater;
    public OnClickListner onClickListner;


    public interface OnClickListner {
        void onClickFrame(int pos);
    }

    /**
     * A null argument leaves the current listener in place; Holder.onClick calls the listener
     * directly, so one must be registered before any row is tapped.
     */
    public void setClick(OnClickListner onClick) {
        if (onClick != null) {
            onClickListner = onClick;
        }
    }

    public FrameAdapter(Context context, Bitmap[] files) {
        this.context = context;
        this.images = files;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(layoutInflater.inflate(R.layout.my_frame_rv_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.imageView.setImageBitmap(images[position]);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.my_rv_img_show);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position comes from getAdapterPosition, which yields RecyclerView.NO_POSITION
            // (-1) during a pending adapter update; the listener receives it unchanged.
            onClickListner.onClickFrame(getAdapterPosition());
        }
    }
}
