package com.talsanor.pencil.sketch.master.pencilsketchmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.pencil.sketch.master.pencilsketchmaster.R;

/**
 * The editor's item grid. Its only caller, QuotesActivity, uses the quote mode (type 3): one item
 * per quote, in array order, and a tap hands that quote to onQuoteSelected. The colours, fonts and
 * images of the other modes are taken as passed; nothing builds them yet.
 */
public class EditorItemsAdapter extends RecyclerView.Adapter<EditorItemsAdapter.ViewHolder> {

    /** The callbacks of every mode. The context that builds the adapter implements them. */
    public interface ItemClickListener {
        void onColorSelected(int i);

        void onFontSelected(int i);

        void onStickerSelected(int i);

        void onBackgroundSelected(int i);

        void onFrameSelected(int i);

        void onQuoteSelected(String quote);
    }

    private final ItemClickListener listener;
    private final String[] quotes;

    public EditorItemsAdapter(Context context, int[] colors, String[] fonts, String[] quotes, int type, int[] images) {
        this.listener = (ItemClickListener) context;
        this.quotes = quotes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.quoteText.setText(quotes[position]);
    }

    @Override
    public int getItemCount() {
        return quotes.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView quoteText;

        ViewHolder(View itemView) {
            super(itemView);
            quoteText = itemView.findViewById(R.id.quote_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onQuoteSelected(quotes[getAdapterPosition()]);
                }
            });
        }
    }
}
