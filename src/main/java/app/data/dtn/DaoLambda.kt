/*
 * Bundles several unrelated callbacks into one function object. Each instance fixes a kind, an
 * owner and an argument when it is built, and invoke casts its one parameter and both stored
 * values to the types that kind expects. Kinds 0 to 7 take a SQLite connection and insert through
 * the owner DAO's insertAdapter, which is how DtnMessageDao hands ack inserts to
 * performSuspending. Kinds 8 and 11 take a Throwable, 9 logs a send, 10 writes a setting, and any
 * other kind registers the navigation routes. If a kind is paired with the wrong owner or
 * argument, the first cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.data.dtn

import android.util.Log
import androidx.compose.foundation.layout.PaddingValues
import androidx.datastore.preferences.core.MutablePreferences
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
     * The parameter is a connection for kinds 0 to 7, a Throwable for 8 and 11, a send result for
     * 9, preferences for 10 and a graph builder otherwise. Only kind 10 returns null; the others
     * return Unit.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val connection = p1 as SQLiteConnection
                (owner as DtnMessageDao).insertAdapter.insert(connection, argument as AckEntity)
                Unit
            }

            // This kind needs an actual ArrayList, so insertAcks wraps whatever list it gets in a
            // new ArrayList before building this callback.
            1 -> {
                val connection = p1 as SQLiteConnection
                (owner as DtnMessageDao).insertAdapter.insertAll(connection, argument as ArrayList<*>)
                Unit
            }

            2 -> {
                val connection = p1 as SQLiteConnection
                (owner as ContactDao).insertAdapter.insert(connection, argument as ContactEntity)
                Unit
            }

            3 -> {
                val connection = p1 as SQLiteConnection
                (owner as DeletedMessageDao).insertAdapter.insert(connection, argument as DeletedMessageEntity)
                Unit
            }

            4 -> {
                val connection = p1 as SQLiteConnection
                (owner as CacheStore).insertAdapter.insert(connection, argument as DtnMessage)
                Unit
            }

            5 -> {
                val connection = p1 as SQLiteConnection
                (owner as CacheStore).insertAdapter.insertAll(connection, argument as List<*>)
                Unit
            }

            6 -> {
                val connection = p1 as SQLiteConnection
                (owner as PeerDao).insertAdapter.insert(connection, argument as PeerInfo)
                Unit
            }

            7 -> {
                val connection = p1 as SQLiteConnection
                (owner as PredictionDao).insertAdapter.insert(connection, argument as Prediction)
                Unit
            }

            // The Throwable is cast but never read. The only effect is that the Runnable held in
            // argument is removed from the owner's Handler queue, so a pending post of it does not
            // run.
            8 -> {
                val cause = p1 as Throwable
                (owner as HandlerContext).handler.removeCallbacks(argument as Runnable)
                Unit
            }

            9 -> {
                val sendResult = p1 as Void?
                val envelope = argument as CercaEnvelope
                Log.d("CERCA_Nearby", "sendPayload SUCCESS endpointId=${owner as String} type=${envelope.type}")
                Unit
            }

            10 -> {
                val preferences = p1 as MutablePreferences
                val store = owner as SettingsStore
                val value = argument as String
                // The value is put under SettingsStore.KEY before write receives the preferences.
                preferences[SettingsStore.KEY] = value
                // write receives both the updated preferences and the raw string, and this branch
                // then returns null instead of Unit.
                store.write(preferences, value)
                null
            }

            11 -> {
                val cause = p1 as Throwable
                val continuation = argument as MutexImpl.CancellableContinuationWithOwner
                (owner as MutexImpl).unlock(continuation.owner)
                Unit
            }

            else -> {
                // Every kind other than 0 to 11 lands here. Seven destinations share the same
                // padding, and the screens that navigate also get the controller.
                val graph = p1 as NavGraphBuilder
                val padding = owner as PaddingValues
                val navController = argument as NavHostController
                graph.composable("crisis") { CrisisScreen(padding) }
                graph.composable("conversations") { ConversationsScreen(padding, navController) }
                graph.composable("nearby") { NearbyScreen(padding, navController) }
                graph.composable("guide") { GuideScreen(padding) }
                graph.composable("contacts") { ContactsScreen(padding, navController) }
                graph.composable("settings") { SettingsScreen(padding) }
                // The chat route carries three path arguments, and ChatScreen receives the whole
                // back-stack entry that holds them.
                graph.composable("chat/{conversationId}/{peerId}/{peerName}") { entry ->
                    ChatScreen(navController, entry)
                }
                Unit
            }
        }
}
