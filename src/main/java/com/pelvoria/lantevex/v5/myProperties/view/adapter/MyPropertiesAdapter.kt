/*
 * Feeds a RecyclerView with property view models, showing each one as a header row or a property
 * row. getItemViewType maps each item to an enum constant whose ordinal is the view type.
 * onCreateViewHolder maps that number back to inflate the matching binding and holder.
 * onBindViewHolder then casts the item at that position to the type its holder expects. Callers
 * fill items and set the three click callbacks, which are handed to each property row when it is
 * bound.
 */
package com.pelvoria.lantevex.v5.myProperties.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvoria.lantevex.databinding.RowPropertyUserBinding
import com.pelvoria.lantevex.databinding.RowPropertyUserHeaderBinding
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesHeaderViewModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesViewModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyViewModel
import com.zalsafen.lantevex.propertyCard.view.model.Published

class MyPropertiesAdapter(private val imageLoader: ImageLoader) :
    RecyclerView.Adapter<MyPropertiesViewHolder>() {

    /**
     * Callers fill and reorder this list directly, and every adapter method reads it by position,
     * so its order defines the rows.
     */
    val items = mutableListOf<MyPropertiesViewModel>()

    /**
     * Defaults are no-ops. Each bind passes the current values to the row, so a row bound before a
     * reassignment keeps the old callback until it is bound again.
     */
    var onListenerClick: (MyPropertyViewModel) -> Unit = {}
    var onEditClick: (propertyId: String) -> Unit = {}
    var onDeleteClick: (propertyId: String, position: Int) -> Unit = { _, _ -> }

    override fun getItemViewType(position: Int): Int {
        val myProperty = items[position]
        // This is an expression with no else, so these three branches cover every item type. A
        // Published item maps to Unknown, which onCreateViewHolder rejects with an exception.
        val type = when (myProperty) {
            is MyPropertiesHeaderViewModel -> {
                MyPropertyItemType.MyPropertiesHeader
            }
            is MyPropertyViewModel -> MyPropertyItemType.MyProperty
            is Published -> MyPropertyItemType.Unknown
        }
        return type.viewType
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPropertiesViewHolder {
        val type = MyPropertyItemType.fromViewType(viewType)
        return when (type) {
            MyPropertyItemType.MyProperty -> {
                val binding = RowPropertyUserBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                MyPropertyViewHolder(
                    binding,
                    imageLoader
                )
            }
            MyPropertyItemType.MyPropertiesHeader -> {
                val binding = RowPropertyUserHeaderBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                MyPropertiesHeaderViewHolder(binding)
            }
            MyPropertyItemType.Unknown -> {
                throw IllegalStateException("Type not allowed")
            }
        }
    }

    override fun onBindViewHolder(holder: MyPropertiesViewHolder, position: Int) {
        when (holder) {
            is MyPropertiesHeaderViewHolder -> {
                // The cast holds because this holder was created for the view type that
                // getItemViewType gave this same position.
                val item = items[position] as MyPropertiesHeaderViewModel
                holder.bind(item)
            }
            is MyPropertyViewHolder -> {
                val item = items[position] as MyPropertyViewModel
                holder.bind(item, onListenerClick, onEditClick, onDeleteClick)
            }
        }
    }

    override fun getItemCount() = items.size

    fun removePositionAt(position: Int) {
        // Skips -1, the RecyclerView value for no position, and any index at or past the end.
        if (position != -1 && position < itemCount) {
            items.removeAt(position)
        }
    }


    enum class MyPropertyItemType {
        MyProperty,
        MyPropertiesHeader,
        Unknown;

        // The ordinal doubles as the RecyclerView view type
        val viewType
            get() = this.ordinal

        companion object {
            /**
             * A linear search over the constants: fromViewType(1) returns MyPropertiesHeader,
             * while 3 matches nothing and checkNotNull throws IllegalStateException.
             */
            fun fromViewType(viewType: Int): MyPropertyItemType {
                val found = MyPropertyItemType.values().firstOrNull { it.viewType == viewType }
                checkNotNull(found) { "No view for type $viewType" }
                return found
            }
        }
    }

    companion object
}
