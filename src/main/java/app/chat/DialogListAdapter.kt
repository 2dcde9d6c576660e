package app.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemChatDialogBinding
import com.google.gson.Gson
import com.quickblox.chat.model.QBChatDialog
import com.quavolia.model.DialogPhotos
import java.util.ArrayList

/**
 * Positions passed to onItemClick are indexes into dialogs, so the list must keep the order it was
 * bound with.
 */
class DialogListAdapter(
    context: Context,
    val dialogs: List<QBChatDialog>,
    private val currentUserId: Int,
    val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<DialogListAdapter.DialogViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogViewHolder {
        val binding = ItemChatDialogBinding.inflate(LayoutInflater.from(parent.context))
        return DialogViewHolder(binding)
    }

    override fun getItemCount(): Int = dialogs.size

    override fun onBindViewHolder(holder: DialogViewHolder, position: Int) {
        val dialogsItem = dialogs[position]

        // The dialog photo field holds a JSON array of DialogPhotos (none when it is empty), which
        // is parsed again on every bind.
        val dialogPhotosList: ArrayList<DialogPhotos> = Gson().fromJson(dialogsItem.photo, DialogPhotosListToken().type) ?: ArrayList()

        // Bind the photo of every participant other than the current user.
        for (photo in dialogPhotosList) {
            // No photo is bound while currentUserId is 0 or below. When several entries match, the
            // last one bound wins.
            if (photo.opponentId != currentUserId && currentUserId > 0) {
                holder.binding.setPhotos(photo)
            }
        }
        holder.binding.setDialog(dialogsItem)
        // Binds immediately so a recycled row does not show the previous dialog for a frame.
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener(DialogClickListener(this, holder))
    }

    inner class DialogViewHolder(val binding: ItemChatDialogBinding) : RecyclerView.ViewHolder(binding.root)
}
