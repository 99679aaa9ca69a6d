/*
 * Binds each MenuModel of the list to a row inflated from menu_item, painting its colour, title
 * and duration and picking the play or pause icon from its playing flag. Taps are handed to two
 * listeners set from outside: the play/pause tap first flips the model's flag and then calls its
 * listener, while the other button just passes the row's model to its listener. Both listeners
 * have to be set before any row is tapped, since the click handlers call them with no null check.
 */
package com.tortator.song.ringtone.englishringtone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows each MenuModel as a row in its colour, with a play/pause button and a button that opens
 * the ringtone's own screen.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    /**
     * Called with the model bound to the tapped row, so the receiver can read its ringtone
     * position, colour and playing flag.
     */
    public interface CardClickListener {
        void onClick(MenuModel menuModel);
    }

    private final Context context;
    /**
     * Kept by reference, so later edits the owner makes to these models show up the next time a
     * row is bound.
     */
    private final ArrayList<MenuModel> menuModelList;
    private CardClickListener cardPlayPauseClickListener;
    private CardClickListener cardNextClickListener;

    public MenuAdapter(Context context, ArrayList<MenuModel> menuModelList) {
        this.context = context;
        this.menuModelList = menuModelList;
    }

    /**
     * Has to be set before the first play/pause tap, as the handler calls it unguarded.
     */
    public void setCardPlayPauseClickListner(CardClickListener listener) {
        cardPlayPauseClickListener = listener;
    }

    public void setCardNextClickListener(CardClickListener listener) {
        cardNextClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuModel menuModel = menuModelList.get(position);
        // Every shown field is set on each bind because RecyclerView reuses holders; a field left
        // unset would keep another row's value.
        holder.itemView.setBackgroundColor(menuModel.getColor());
        holder.title.setText(menuModel.getTitle());
        holder.duration.setText(menuModel.getDuration());
        // The icon follows the flag only at bind time; a tap flips the flag but does not redraw,
        // so the row changes once it is bound again.
        holder.playPause.setImageResource(menuModel.getisPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        holder.playPause.setOnClickListener((View v) -> {
            // The row's state flips first, so the listener sees the state the tap asks for.
            menuModel.setisPlaying(!menuModel.getisPlaying());
            cardPlayPauseClickListener.onClick(menuModel);
        });
        holder.next.setOnClickListener((View v) -> cardNextClickListener.onClick(menuModel));
    }

    @Override
    public int getItemCount() {
        return menuModelList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding never searches the view
     * tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title, duration;
        private final ImageButton playPause, next;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.idTitle);
            duration = itemView.findViewById(R.id.idDuration);
            playPause = itemView.findViewById(R.id.idPlayPause);
            next = itemView.findViewById(R.id.idNext);
        }
    }
}
