/*
 * Shows twelve cards that each open a topic screen, plus an options menu that exits the app, shows
 * an about dialog or opens a feedback form. The form checks its text fields in order. Once they
 * are all filled, it writes a FireXabar record under a newly pushed key in the "xabarlar" path and
 * shows a custom toast only after the write succeeds. Card listeners are set once in onCreate.
 * Menu dialogs are built fresh on each selection.
 */
package renvovio.hadisisharif

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.google.firebase.database.FirebaseDatabase

import renvovio.hadisisharif.qaytariqlar.AlJomiActivity
import renvovio.hadisisharif.qaytariqlar.AxloqActivity
import renvovio.hadisisharif.qaytariqlar.FitratniActivity
import renvovio.hadisisharif.qaytariqlar.HayvonlargaActivity
import renvovio.hadisisharif.qaytariqlar.IbodatgaActivity
import renvovio.hadisisharif.qaytariqlar.IchimliklargaActivity
import renvovio.hadisisharif.qaytariqlar.IslomningOzagiActivity
import renvovio.hadisisharif.qaytariqlar.KiyinishdagiActivity
import renvovio.hadisisharif.qaytariqlar.NamozgaActivity
import renvovio.hadisisharif.qaytariqlar.NikohgaActivity
import renvovio.hadisisharif.qaytariqlar.OvqatlanishdagiActivity
import renvovio.hadisisharif.qaytariqlar.SavdoActivity

class MainActivity : AppCompatActivity() {

    /**
     * Each id from card1 to card12 maps to one activity class. If an id is missing from
     * activity_main, the listener call on the null result fails at start-up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<CardView>(R.id.card1).setOnClickListener {
            var intent= Intent(this,IslomningOzagiActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.card2).setOnClickListener {
            var intent= Intent(this,HayvonlargaActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.card3).setOnClickListener {
            var intent= Intent(this,NikohgaActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.card4).setOnClickListener {
            var intent= Intent(this,KiyinishdagiActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.card5).setOnClickListener {
            var intent= Intent(this,OvqatlanishdagiActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.card6).setOnClickListener {
            var intent= Intent(this,IchimliklargaActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.card7).setOnClickListener {
            var intent= Intent(this,FitratniActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.card8).setOnClickListener {
            var intent= Intent(this,SavdoActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.card9).setOnClickListener {
            var intent= Intent(this,IbodatgaActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.card10).setOnClickListener {
            var intent= Intent(this,AxloqActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.card11).setOnClickListener {
            var intent= Intent(this,NamozgaActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(R.id.card12).setOnClickListener {
            var intent= Intent(this,AlJomiActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Returning true shows the inflated main_menu, whose item ids are handled in
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu:Menu):Boolean{
        menuInflater.inflate(R.menu.main_menu,menu)
        return true
    }
    /**
     * Handled items return true to consume the event, and any other id falls through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item:MenuItem):Boolean{
        return when(item.itemId){
            R.id.m_chiqish->{
                // Ends the whole process with status -1 rather than finishing only this activity.
                System.exit(-1)
                true
            }
            R.id.m_xabar->{
                xabar_yollash()
                true
            }
            R.id.m_haqida->{
                // The OK button has no listener, so pressing it only dismisses the dialog.
                var alert= AlertDialog.Builder(this)
                var dialog_haqida = View.inflate(this,
                    R.layout.about_layout,
                    null)
                alert.setIcon(R.drawable.quran)
                alert.setView(dialog_haqida)
                alert.setPositiveButton(
                    "OK",null
                )
                alert.show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    
    /**
     * The inflated form view is captured by the button lambda, which reads the inputs from it.
     * Because the dialog is rebuilt on each call, earlier entries never carry over.
     */
    fun xabar_yollash(){
        var alert= AlertDialog.Builder(this)
        var dialog_xabar = View.inflate(this,
            R.layout.xabar_layout,
            null)
        alert.setTitle("Dasturchiga xabar yo'llash")
        alert.setIcon(R.drawable.quran)
        alert.setView(dialog_xabar)
        // The dialog closes after this lambda runs whatever the checks find, so after a
        // missing-field toast the form must be reopened.
        alert.setPositiveButton(
            "Jo'natish"
        ){
                dialog, which->

            var _ism=dialog_xabar.findViewById<EditText>(R.id.editIsm)
            var _email=dialog_xabar.findViewById<EditText>(R.id.editEmail)
            var _xabar=dialog_xabar.findViewById<EditText>(R.id.txtXabar)
            var _rating=dialog_xabar.findViewById<RatingBar>(R.id.txtRating)

            // Only the first empty field is reported, in the order name, email, message. A value
            // such as "  " counts as filled, the email has no format check and the rating is not
            // checked.
            if(_ism.text.isNullOrEmpty())
            {
                val toast =Toast.makeText(this, "Ismingizni kiriting!",Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            else if(_email.text.isNullOrEmpty())
            {
                val toast =Toast.makeText(this, "Email addresingizni kiriting!",Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            else if(_xabar.text.isNullOrEmpty())
            {
                val toast =Toast.makeText(this, "Xabaringizni kiriting!",Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            else {
                var ism=_ism.text.toString()
                var email=_email.text.toString()
                var xabar=_xabar.text.toString()
                // RatingBar yields a Float, so three stars are stored as "3.0" and no stars as
                // "0.0".
                var rating=_rating.rating.toString()

                // push() makes a unique child key locally without writing anything, and its key is
                // nullable in Kotlin.
                var fire_db=FirebaseDatabase.getInstance().getReference("xabarlar")
                var id=fire_db.push().key

                // m_xabar is non-null exactly when id is, so the record passed to setValue below
                // is always built.
                var m_xabar=id?.let {FireXabar(it,ism,email,xabar ,rating)}
                if (id != null) {
                    // The record is stored as child values named after its public properties, with
                    // id repeating the node's own key. Only a success listener is attached.
                    fire_db.child(id).setValue(m_xabar)
                        .addOnSuccessListener{
                            // Confirmation toast with a custom layout
                            val toast = Toast.makeText(this, "",Toast.LENGTH_LONG)
                            // The toast text is empty because all of its content comes from the
                            // custom_toast view set below.
                            val m_layout: View = layoutInflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_layout))
                            toast.setGravity(Gravity.CENTER, 0, 0)
                            toast.setView(m_layout)
                            toast.show()
                        }

                }
            }
        }
        // Cancel has no listener, so it only dismisses the dialog and nothing is written.
        alert.setNegativeButton(
            "Bekor qilish",null)
        alert.show()

    }
}
