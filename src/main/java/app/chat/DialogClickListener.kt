package app.chat

import android.view.View

class DialogClickListener(private val adapter: DialogListAdapter, private val holder: DialogListAdapter.DialogViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Reads the position at click time; it is NO_POSITION (-1) while the row is being removed.
        adapter.onItemClick.invoke(holder.adapterPosition)
    }

}
