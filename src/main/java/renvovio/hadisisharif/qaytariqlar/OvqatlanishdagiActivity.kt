/*
 * Shows an expandable list whose group headers come from the shared hadis_titles array, each
 * holding one child text from the ovqatlanishga array; onCreate fills it once after the layout is
 * set.
 */
package renvovio.hadisisharif.qaytariqlar

import android.os.Bundle
import android.widget.ExpandableListView
import androidx.appcompat.app.AppCompatActivity
import renvovio.hadisisharif.ExpandableListViewAdapter
import renvovio.hadisisharif.R

class OvqatlanishdagiActivity : AppCompatActivity() {

    val titleS = mutableListOf<String>()
    val subTitle = mutableListOf<MutableList<String>>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kitob_saxifalari)
        title = getString(R.string.ovqatlanishdagi_qaytariqlar)
        setTexts()
    }

    fun setTexts() {
        val titleArr = resources.getStringArray(R.array.hadis_titles)
        val subArr = resources.getStringArray(R.array.ovqatlanishga)
        // The loop runs over the ovqatlanishga indices, so hadis_titles needs at least as many
        // entries or indexing throws; five texts use titles 0 to 4.
        for (i in subArr.indices) {
            titleS.add(titleArr[i])
            subTitle.add(mutableListOf(subArr[i]))
        }
        findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(
            ExpandableListViewAdapter(this, titleS, subTitle)
        )
    }
}
