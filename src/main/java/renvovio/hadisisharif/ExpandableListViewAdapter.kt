/*
 * Turns the title and child string lists into one-key maps under matn, which the adapter binds to
 * text1 in the platform's stock group and child rows.
 */
package renvovio.hadisisharif

import android.content.Context
import android.widget.SimpleExpandableListAdapter

class ExpandableListViewAdapter(context: Context, titles: List<String>, children: List<List<String>>) :
    SimpleExpandableListAdapter(
        context,
        titles.map { mapOf("matn" to it) }, android.R.layout.simple_expandable_list_item_1,
        arrayOf("matn"), intArrayOf(android.R.id.text1),
        children.map { group -> group.map { mapOf("matn" to it) } }, android.R.layout.simple_list_item_1,
        arrayOf("matn"), intArrayOf(android.R.id.text1)
    )
