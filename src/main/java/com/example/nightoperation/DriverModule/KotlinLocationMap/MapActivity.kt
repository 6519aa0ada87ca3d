/*
 * Reads a DriverList and a drop-point string from the launching intent and shows a DriverFragment
 * built from them in the frame container. Back navigation returns to DriverActivity once the
 * fragment back stack is empty.
 */
package com.example.nightoperation.DriverModule.KotlinLocationMap

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.example.nightoperation.DriverModule.DriverActivity
import com.example.nightoperation.KotlinLocationMap.DriverFragment
import com.example.nightoperation.ModelClasses.DriverList
import com.example.nightoperation.R

class MapActivity : AppCompatActivity() {
    private lateinit var driverList: DriverList
    private lateinit var i: Intent
    private var maxDropPoint: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        i = intent
        // Both extras are required: this cast and the one below throw if the extra is missing or
        // has another type.
        driverList = i.getSerializableExtra("MyData") as DriverList
        maxDropPoint = i.getSerializableExtra("maxDropPoint") as String
        loadFragment(DriverFragment().getInstance(driverList, maxDropPoint), "")
    }

    fun loadFragment(fragment: Fragment, fragName: String) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(com.dbcorp.noi.R.id.frameLayout, fragment)
        // Lets the commit run even after the activity state has been saved, so the swap may be
        // lost on restore instead of crashing.
        ft.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Return to the driver screen once no fragments remain on the back stack
        if (supportFragmentManager.backStackEntryCount == 0) {
            startActivity(Intent(this@MapActivity, DriverActivity::class.java))
            finish()
        }
    }
}
