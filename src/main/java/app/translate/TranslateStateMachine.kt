/*
 * Runs a translation session as a message-driven lifecycle on Android's StateMachine, where
 * integer codes in msg.what move the machine between nine states. Construction registers all
 * states and starts in the pending state, whose entry starts a session on the manager; later
 * states stop translation or toggle requestSiTranslate on that manager. Each state's
 * processMessage first defers to BaseState, which sends codes 2, 4 and 7 to the default state and
 * drops queued copies of that code, so those codes win over any branch a state adds. Idle and
 * start reuse pending's routing by Kotlin subclassing, not by machine parent states, and
 * stopMachine ends the whole machine.
 */
package app.translate

import aicall.util.LogUtils
import android.os.Message
import app.vellalix2.VellaLixManager
import com.android.internal.util.StateMachine
import com.android.internal.util.State

class TranslateStateMachine(name: String, vellaLixManager: VellaLixManager) :
    StateMachine(name) {

    /**
     * Assigned only in init from a non-null parameter, so every null check on it below passes. Its
     * null initializer runs first because it is declared before init, and init then overwrites it.
     */
    private var vellaLixManager: VellaLixManager? = null

    /**
     * Property initializers run in declaration order before the init block, so every state object
     * exists by the time setupStates registers it.
     */
    private val pendingState = PendingState()

    private val defaultState = DefaultState()

    private val startState = StartState()

    private val idleState = IdleState()

    private val readyState = ReadyState()

    private val translatingState = TranslatingState()

    private val finishedState = FinishedState()

    private val listeningState = ListeningState()

    private val pausedState = PausedState()

    init {
        this.vellaLixManager = vellaLixManager
        setupStates()
    }

    /**
     * No addState call gives a parent, so all states are top-level siblings. A message a state
     * leaves unhandled is not passed to another state; it goes to the machine's unhandled-message
     * hook.
     */
    private fun setupStates() {
        addState(pendingState)
        addState(startState)
        addState(idleState)
        addState(readyState)
        addState(translatingState)
        addState(finishedState)
        addState(listeningState)
        addState(pausedState)
        addState(defaultState)
        setInitialState(pendingState)
        // Only queues the start: pendingState's enter runs afterwards on the machine's thread.
        start()
    }


    /**
     * Open so idle and start can extend it. Their processMessage calls this one first, so
     * pending's routing also applies while the machine is in those states.
     */
    open inner class PendingState : BaseState() {

        override fun enter() {
            super.enter()
            LogUtils.debug(
                "MelroDexStateMachine",
                "enter pending: " + vellaLixManager
            )
            // Only this enter starts the session. Idle and start override enter without calling
            // super, so entering them does not start another session.
            if (vellaLixManager != null) {
                vellaLixManager!!.startSession()
            }
        }

        override fun exit() {
            super.exit()
        }

        override fun processMessage(msg: Message): Boolean {
            if (super.processMessage(msg)) {
                return true
            }

            // Example: in pending, code 3 passes through BaseState unhandled and moves to
            // startState, and code 0 moves to idleState.
            when (msg.what) {
                0 -> {
                    transitionTo(idleState)
                    return true
                }

                3 -> {
                    transitionTo(startState)
                    return true
                }

                7 -> {
                    transitionTo(defaultState)
                    return true
                }

                2 -> {
                    transitionTo(defaultState)
                    return true
                }

                4 -> {
                    transitionTo(defaultState)
                    return true
                }
            }

            return false
        }
    }


    inner class IdleState : PendingState() {

        /**
         * Writes BaseState's entry log directly instead of calling super, which skips pending's
         * startSession.
         */
        override fun enter() {
            LogUtils.debug(
                "MelroDexStateMachine",
                "enter state: " + getName()
            )
        }

        override fun exit() {
            super.exit()
        }

        /**
         * Checks run in order: BaseState, then PendingState, then the codes below. For example,
         * code 1 goes to translating, 5 goes to ready, and 0 is routed to idleState by pending's
         * table.
         */
        override fun processMessage(msg: Message): Boolean {
            if (super.processMessage(msg)) {
                return true
            }

            when (msg.what) {
                1 -> {
                    transitionTo(translatingState)
                    return true
                }

                2, 4 -> {
                    transitionTo(defaultState)
                    return true
                }

                5 -> {
                    transitionTo(readyState)
                    return true
                }

                7 -> {
                    transitionTo(defaultState)
                    return true
                }
            }

            return false
        }
    }


    inner class StartState : PendingState() {

        /**
         * Same as idle: it logs the entry but does not start a session the way pending does.
         */
        override fun enter() {
            LogUtils.debug(
                "MelroDexStateMachine",
                "enter state: " + getName()
            )
        }

        override fun exit() {
            super.exit()
        }

        /**
         * Codes 1 and 5 lead to translating and ready, as in idle, but pending's 0 and 3 are
         * checked first.
         */
        override fun processMessage(msg: Message): Boolean {
            if (super.processMessage(msg)) {
                return true
            }

            // The transition happens, but the message is still reported as not handled
            when (msg.what) {
                1 -> {
                    transitionTo(translatingState)
                }

                5 -> {
                    transitionTo(readyState)
                }
            }
            return false
        }
    }

    /**
     * Reached from idle or start on code 5.
     */
    inner class ReadyState : BaseState() {
        override fun enter() {
            super.enter()
        }

        override fun exit() {
            super.exit()
        }

        override fun processMessage(msg: Message): Boolean {
            if (super.processMessage(msg)) {
                return true
            }
            // Code 1 moves to finished but still reaches return false, so the machine also treats
            // it as unhandled.
            when (msg.what) {
                1 -> {
                    transitionTo(finishedState)
                }

                2, 4, 6 -> {
                    transitionTo(defaultState)
                    return true
                }
            }
            return false
        }
    }

    /**
     * Reached from idle or start on code 1. Code 5 ends it by moving to finished.
     */
    inner class TranslatingState : BaseState() {
        override fun enter() {
            super.enter()
        }

        override fun exit() {
            super.exit()
        }

        override fun processMessage(msg: Message): Boolean {
            if (super.processMessage(msg)) {
                return true
            }
            // Code 6 also sends this state to default, in addition to BaseState's 2, 4 and 7.
            when (msg.what) {
                2, 4 -> {
                    transitionTo(defaultState)
                    return true
                }

                5 -> {
                    transitionTo(finishedState)
                    return true
                }

                6 -> {
                    transitionTo(defaultState)
                    return true
                }
            }
            return false
        }
    }

    inner class FinishedState : BaseState() {
        /**
         * Stops translation, then picks the next state from isTranslating: true goes to listening
         * and false goes to paused. The machine carries out a transition requested inside enter
         * once enter returns, so this state is only passed through.
         */
        override fun enter() {
            super.enter()
            if (vellaLixManager != null) {
                vellaLixManager!!.stopTranslation()
            }
            if (vellaLixManager != null && vellaLixManager!!.isTranslating()) {
                transitionTo(listeningState)
            } else {
                transitionTo(pausedState)
            }
        }

        override fun exit() {
            super.exit()
        }

        override fun processMessage(msg: Message): Boolean {
            if (super.processMessage(msg)) {
                return true
            }
            // Code 8 repeats the true request without changing state, and code 11 goes to paused.
            when (msg.what) {
                8 -> {
                    if (vellaLixManager != null) {
                        vellaLixManager!!.requestSiTranslate(true)
                    }
                    return true
                }

                11 -> {
                    transitionTo(pausedState)
                    return true
                }

                2, 4, 6 -> {
                    transitionTo(defaultState)
                    return true
                }
            }
            return false
        }
    }

    inner class ListeningState : BaseState() {
        /**
         * Entering listening asks the manager for translation with true, while paused asks with
         * false, so moving between the two toggles that request.
         */
        override fun enter() {
            super.enter()
            if (vellaLixManager != null) {
                vellaLixManager!!.requestSiTranslate(true)
            }
        }

        override fun exit() {
            super.exit()
        }

        override fun processMessage(msg: Message): Boolean {
            if (super.processMessage(msg)) {
                return true
            }
            // Code 9 pauses, and code 10 repeats the true request while staying in listening.
            when (msg.what) {
                9 -> {
                    transitionTo(pausedState)
                    return true
                }

                2, 4, 6 -> {
                    transitionTo(defaultState)
                    return true
                }

                10 -> {
                    if (vellaLixManager != null) {
                        vellaLixManager!!.requestSiTranslate(true)
                    }
                    return true
                }
            }
            return false
        }
    }

    inner class PausedState : BaseState() {
        override fun enter() {
            super.enter()
            if (vellaLixManager != null) {
                vellaLixManager!!.requestSiTranslate(false)
            }
        }

        override fun exit() {
            super.exit()
        }

        override fun processMessage(msg: Message): Boolean {
            if (super.processMessage(msg)) {
                return true
            }
            // Code 8 resumes listening, whose enter sends the true request again.
            when (msg.what) {
                8 -> {
                    transitionTo(listeningState)
                    return true
                }

                2, 4, 6 -> {
                    transitionTo(defaultState)
                    return true
                }

                else -> return false
            }
        }
    }

    /**
     * Common base: it logs enter, exit and every message code, and holds the shared routing that
     * each subclass calls before its own.
     */
    abstract inner class BaseState : State() {
        override fun enter() {
            LogUtils.debug(
                "MelroDexStateMachine",
                "enter state: " + getName()
            )
        }

        override fun exit() {
            LogUtils.debug("MelroDexStateMachine", "exit state: " + getName())
        }

        override fun processMessage(msg: Message): Boolean {
            LogUtils.debug(
                "MelroDexStateMachine",
                "processMessage: " + msg.what
            )
            // The library State's processMessage reports not handled, so control goes on to the
            // shared codes.
            if (super.processMessage(msg)) {
                return true
            }
            // These messages send every state back to the default state
            when (msg.what) {
                2, 4, 7 -> {
                    transitionTo(defaultState)
                    // Removes copies of the same code still waiting in the queue. For example,
                    // three code-4 messages queued together give one transition, not three.
                    removeMessages(msg.what)
                    return true
                }

                else -> return false
            }
        }
    }

    /**
     * Adds no routing of its own: only BaseState's 2, 4 and 7 apply here, and every other code
     * goes unhandled.
     */
    inner class DefaultState : BaseState() {
        override fun enter() {
            super.enter()
        }

        override fun exit() {
            super.exit()
        }

        override fun processMessage(msg: Message): Boolean {
            return super.processMessage(msg)
        }
    }

    /**
     * quit() is queued behind messages already waiting, so those are still processed before the
     * machine stops.
     */
    fun stopMachine() {
        super.quit()
    }

    companion object
}
