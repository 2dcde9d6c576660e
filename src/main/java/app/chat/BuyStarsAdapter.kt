/*
 * Feeds a RecyclerView with BuyModel rows in three layouts: a header for the first row, a bottom
 * layout for the last row, and a plain item for the rest. getItemViewType picks the layout from
 * the position alone. onCreateViewHolder inflates the matching binding. onBindViewHolder casts to
 * that holder, binds the model and wires a click that passes the row's position to callback.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBuyStarsBinding
import app.ui.binding.ItemBuyStarsBottomBinding
import app.ui.binding.ItemBuyStarsHeaderBinding
import com.quavolia.model.BuyModel

class BuyStarsAdapter(private val mBuyList: ArrayList<BuyModel>, private val callback: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun getItemCount(): Int
    {
        return mBuyList.size
    }

    /**
     * Returns 0 for the header, 1 for the bottom and 2 otherwise. Header and bottom exist only
     * when there are at least two rows, so a single-row list shows one plain item. Example: with 4
     * rows, positions 0, 1, 2 and 3 give types 0, 2, 2 and 1.
     */
    override fun getItemViewType(position: Int): Int
    {
        if(itemCount > 1)
        {
            if(position == 0)return 0
            else if(position == itemCount - 1)return 1
        }

        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // The type is derived from the position again so the cast below matches the holder that
        // onCreateViewHolder built for the same type.
        when(getItemViewType(position))
        {
            0 ->
            {
                val headHolder = holder as BuyHeaderHolder
                headHolder.headerBinding.model = mBuyList[position]
                headHolder.headerBinding.executePendingBindings()
                // The position is read when the row is clicked, not captured at bind time, so the
                // callback gets the row's current place after any moves.
                headHolder.headerBinding.parentLayout.setOnClickListener { callback(headHolder.adapterPosition) }
            }

            1 ->
            {
                val bottomHolder = holder as BuyBottomHolder
                bottomHolder.bottomBinding.buyModel = mBuyList[position]
                bottomHolder.bottomBinding.executePendingBindings()
                bottomHolder.bottomBinding.parentLayout.setOnClickListener { callback(bottomHolder.adapterPosition) }
            }

            else ->
            {
                val itemHolder = holder as BuyItemHolder
                itemHolder.itemBinding.buyModel = mBuyList[position]
                itemHolder.itemBinding.executePendingBindings()
                itemHolder.itemBinding.container.setOnClickListener { callback(itemHolder.adapterPosition) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        when(viewType)
        {
            0 ->
            {
                return BuyHeaderHolder(ItemBuyStarsHeaderBinding.inflate(LayoutInflater.from(parent.context)))
            }

            1 ->
            {
                return BuyBottomHolder(ItemBuyStarsBottomBinding.inflate(LayoutInflater.from(parent.context)))
            }

            else ->
            {
                return BuyItemHolder(ItemBuyStarsBinding.inflate(LayoutInflater.from(parent.context)))
            }
        }
    }

    inner class BuyHeaderHolder(val headerBinding: ItemBuyStarsHeaderBinding) : RecyclerView.ViewHolder(headerBinding.root)

    inner class BuyBottomHolder(val bottomBinding: ItemBuyStarsBottomBinding) : RecyclerView.ViewHolder(bottomBinding.root)

    inner class BuyItemHolder(val itemBinding: ItemBuyStarsBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
