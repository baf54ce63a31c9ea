/*
 * Shows category buttons in a RecyclerView, each labelled with its name and count, and tracks one
 * selected name. A tap marks that name selected, redraws every row, then passes the name to the
 * host callback. The host can replace the whole list through updateData or move the highlight
 * through setSelected.
 */
package com.dordaren.top10live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CategoryAdapter(
    private var categories: List<CategoryWithCount>,
    private val onCategoryClick: (String) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Starts as "All", so a category named exactly "All" is highlighted before any tap; matching
     * is by exact, case-sensitive name.
     */
    private var selectedCategory: String = "All"

    fun updateData(newCategories: List<CategoryWithCount>) {
        this.categories = newCategories
        notifyDataSetChanged()
    }

    fun setSelected(category: String) {
        this.selectedCategory = category
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.bind(category)
    }

    override fun getItemCount() = categories.size

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val btnCategory: TextView = itemView.findViewById(R.id.btnCategory)

        /**
         * Example: name "News" with count 12 shows "News (12)". The click listener is set again on
         * every bind, so it always refers to the item now in this row.
         */
        fun bind(category: CategoryWithCount) {
            btnCategory.text = "${category.name} (${category.count})"

            if (category.name == selectedCategory) {
                btnCategory.setBackgroundResource(R.drawable.bg_category_selected)
                btnCategory.setTextColor(itemView.context.getColor(android.R.color.white))
            } else {
                btnCategory.setBackgroundResource(R.drawable.bg_category_unselected)
                btnCategory.setTextColor(itemView.context.getColor(R.color.category_text_unselected))
            }

            itemView.setOnClickListener {
                setSelected(category.name)
                onCategoryClick(category.name)
            }
        }
    }
}
