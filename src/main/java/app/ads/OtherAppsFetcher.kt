/*
 * Runs as a callback that receives a weak holder of the activity. If the device reports a
 * connected active network, it downloads an app list for this package as JSON, stores it under
 * "otherapps" in the "mysettings" preferences, and then passes a MainActivityInitializer with the
 * holder to AsyncHelper.runOnUiIfAlive. Without a connection, nothing is stored or scheduled.
 */
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.net.URL
import app.async.AsyncHelper
import app.async.WeakHolder
import org.json.JSONArray
import ru.lanladex.biology.MainActivity

class OtherAppsFetcher(@JvmField val activity: MainActivity) : (WeakHolder<MainActivity>) -> Unit {
    override fun invoke(thiz: WeakHolder<MainActivity>) {
        //получение otherApps - если есть инет, то отправляем запрос и сохраняем ответ в SharedPreferences
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if(isConnected) {
            // readText blocks until the whole response body has been read.
            val jsonString = URL("https://apps.example/getApps.php?bundleId=" + "ru.lanladex.biology").readText()
            // A body that is not a JSON array is stored as an empty array, so the preference
            // always holds array text.
            val preparedJson: JSONArray = try {
                JSONArray(jsonString)
            } catch (e: Exception){
                JSONArray()
            }
            val sPref = activity.getSharedPreferences("mysettings", Context.MODE_PRIVATE)
            val ed = sPref.edit()
            ed.putString("otherapps", preparedJson.toString())
            ed.apply()

            AsyncHelper.runOnUiIfAlive(thiz, MainActivityInitializer(this))
        }    }
}
