/*
 * Pairs a category name with the item count shown beside it.
 */
package com.dordaren.top10live

data class CategoryWithCount(
    val name: String,
    val count: Int
)
