/*
 * Feeds a RecyclerView with FansModel rows after first putting an extra FansModel(0, 0) at the
 * front of the passed list, so index 0 can act as a header. Layouts are split three ways, as a
 * header, a bottom row and plain items, each created and bound to match its view type. Clicks on
 * the bottom row and on plain rows report the row's position to callback. The header gets no click
 * listener.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFollwersBinding
import app.ui.binding.ItemFollwersBottomBinding
import app.ui.binding.ItemFollwersHeaderBinding
import com.quavolia.model.FansModel

class FansAdapter(private val mFansList: ArrayList<FansModel>, private val callback: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    init
    {
        // This changes the caller's own list, so the caller sees the extra entry too. Positions
        // passed to callback count this entry, so the first fan passed in is reported as position
        // 1.
        mFansList.add(0, FansModel(0, 0))
    }

    override fun getItemCount(): Int
    {
        return mFansList.size
    }

    override fun getItemViewType(position: Int): Int
    {
        if(itemCount > 1)
        {
            // Position 0 shows the header only if that row's noOfFollowers is 0; otherwise it is
            // drawn as a plain item. With 3 fans passed in there are 4 rows: 0 is the header or an
            // item, 1 and 2 are items, and 3 is the bottom. With no fans passed in, the only row
            // is a plain item.
            if(position == 0)return if (mFansList[0].noOfFollowers == 0) 0 else 2
            else if(position == itemCount - 1)return 1
        }

        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        when(getItemViewType(position))
        {
            0 ->
            {
                val headHolder = holder as FansHeaderHolder
                headHolder.headerBinding.fans = mFansList[position]
                headHolder.headerBinding.executePendingBindings()
            }

            1 ->
            {
                val bottomHolder = holder as FansBottomHolder
                bottomHolder.bottomBinding.fans = mFansList[position]
                bottomHolder.bottomBinding.executePendingBindings()
                bottomHolder.bottomBinding.containerLayout.setOnClickListener { callback(bottomHolder.adapterPosition) }
            }

            else ->
            {
                val itemHolder = holder as FansItemHolder
                itemHolder.itemBinding.fan = mFansList[position]
                itemHolder.itemBinding.executePendingBindings()
                itemHolder.itemBinding.containerLayout.setOnClickListener { callback(itemHolder.adapterPosition) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        when(viewType)
        {
            0 ->
            {
                return FansHeaderHolder(ItemFollwersHeaderBinding.inflate(LayoutInflater.from(parent.context)))
            }

            1 ->
            {
                return FansBottomHolder(ItemFollwersBottomBinding.inflate(LayoutInflater.from(parent.context)))
            }

            else ->
            {
                return FansItemHolder(ItemFollwersBinding.inflate(LayoutInflater.from(parent.context)))
            }
        }
    }

    inner class FansHeaderHolder(val headerBinding: ItemFollwersHeaderBinding) : RecyclerView.ViewHolder(headerBinding.root)
    {

    }

    inner class FansBottomHolder(val bottomBinding: ItemFollwersBottomBinding) : RecyclerView.ViewHolder(bottomBinding.root)
    {

    }

    inner class FansItemHolder(val itemBinding: ItemFollwersBinding) : RecyclerView.ViewHolder(itemBinding.root)
    {

    }
}
