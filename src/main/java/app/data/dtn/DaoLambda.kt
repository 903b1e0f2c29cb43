@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.data.dtn

import android.util.Log
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.sqlite.SQLiteConnection
import app.ui.ChatScreen
import app.ui.ContactsScreen
import app.ui.ConversationsScreen
import app.ui.CrisisScreen
import app.ui.GuideScreen
import app.ui.NearbyScreen
import app.ui.SettingsScreen
import com.garrotia.cercamessenger.protocol.cerca.CercaEnvelope
import com.garrotia.cercamessenger.protocol.cerca.CercaPayloadType
import app.prefs.PreferenceEditor
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.sync.MutexImpl
import settings.SettingsStore

/**
 * Callback compartido: [kind] elige el cuerpo que se ejecuta con [owner] y [argument].
 */
internal class DaoLambda(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any?,
) : (Any?) -> Any? {
    /**
     * kind picks the body; owner, argument and p1 must have the types that body casts to, or a
     * ClassCastException is thrown.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kinds 0–7 insert one entity or a list through the owner's adapter on the given
            // connection.
            0 -> {
                val c = p1 as SQLiteConnection
                (owner as DtnMessageDao).insertAdapter.insert(c, argument as AckEntity)
                Unit
            }

            1 -> {
                val c = p1 as SQLiteConnection
                (owner as DtnMessageDao).insertAdapter.insertAll(c, argument as ArrayList<*>)
                Unit
            }

            2 -> {
                val c = p1 as SQLiteConnection
                (owner as ContactDao).insertAdapter.insert(c, argument as ContactEntity)
                Unit
            }

            3 -> {
                val c = p1 as SQLiteConnection
                (owner as DeletedMessageDao).insertAdapter.insert(c, argument as DeletedMessageEntity)
                Unit
            }

            4 -> {
                val c = p1 as SQLiteConnection
                (owner as CacheStore).insertAdapter.insert(c, argument as DtnMessage)
                Unit
            }

            5 -> {
                val c = p1 as SQLiteConnection
                (owner as CacheStore).insertAdapter.insertAll(c, argument as List<*>)
                Unit
            }

            6 -> {
                val c = p1 as SQLiteConnection
                (owner as PeerDao).insertAdapter.insert(c, argument as PeerInfo)
                Unit
            }

            7 -> {
                val c = p1 as SQLiteConnection
                (owner as PredictionDao).insertAdapter.insert(c, argument as Prediction)
                Unit
            }

            8 -> {
                // p1 must be a Throwable but is not used; only the runnable is removed from the
                // owner's handler.
                val c = p1 as Throwable
                (owner as HandlerContext).handler.removeCallbacks(argument as Runnable)
                Unit
            }

            9 -> {
                // Only null passes this cast, so p1 is expected to be null.
                val sentEnvelope = p1 as Void?
                val envelope = argument as CercaEnvelope
                val type: CercaPayloadType = envelope.type
                Log.d("CERCA_Nearby", "sendPayload SUCCESS endpointId=${owner as String} type=$type")
                Unit
            }

            10 -> {
                val preferences = p1 as PreferenceEditor
                val service = owner as SettingsStore
                val value = argument as String
                // The value is put under SettingsStore.KEY before write receives the builder.
                preferences.put(SettingsStore.KEY, value)
                service.write(preferences, value)
                // Unlike the other kinds, this one returns null rather than Unit.
                null
            }

            11 -> {
                val c = p1 as Throwable
                val other = argument as MutexImpl.CancellableContinuationWithOwner
                (owner as MutexImpl).unlock(other.owner)
                Unit
            }

            else -> {
                // Every kind other than 0–11 lands here and builds the navigation graph.
                val g = p1 as NavGraphBuilder
                val padding = owner as PaddingValues
                val navController = argument as NavHostController
                g.composable("crisis") { CrisisScreen(padding) }
                g.composable("conversations") { ConversationsScreen(padding, navController) }
                g.composable("nearby") { NearbyScreen(padding, navController) }
                g.composable("guide") { GuideScreen(padding) }
                g.composable("contacts") { ContactsScreen(padding, navController) }
                g.composable("settings") { SettingsScreen(padding) }
                // The three path segments are read by ChatScreen from the back stack entry, so
                // their names must match what it looks up.
                g.composable("chat/{conversationId}/{peerId}/{peerName}") { entry ->
                    ChatScreen(navController, entry)
                }
                Unit
            }
        }
}
