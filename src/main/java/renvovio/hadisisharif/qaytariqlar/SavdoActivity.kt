/*
 * Builds an expandable list pairing each entry of the savdo array with the hadis_titles entry at
 * the same index, one child per group; onCreate fills it after the layout is set.
 */
package renvovio.hadisisharif.qaytariqlar

import android.os.Bundle
import android.widget.ExpandableListView
import androidx.appcompat.app.AppCompatActivity
import renvovio.hadisisharif.ExpandableListViewAdapter
import renvovio.hadisisharif.R

class SavdoActivity : AppCompatActivity() {
    val titleS = mutableListOf<String>()
    val subTitle = mutableListOf<MutableList<String>>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kitob_saxifalari)
        title = getString(R.string.savdo_sotiqdagi_qaytariqlar)
        setTexts()
    }

    fun setTexts() {
        val titleArr = resources.getStringArray(R.array.hadis_titles)
        val subArr = resources.getStringArray(R.array.savdo)
        // The savdo length sets the group count; hadis_titles must be at least as long, and any
        // extra titles are ignored.
        for (i in subArr.indices) {
            titleS.add(titleArr[i])
            subTitle.add(mutableListOf(subArr[i]))
        }
        findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(
                ExpandableListViewAdapter(this, titleS, subTitle)
        )
    }
}
