/*
 * Builds navigation actions that lead from selectOAuthTaskFragment to one of two waiting popups,
 * each carrying a minute count. The companion functions are the only way to create the private
 * action classes. Each action reports a fixed action id and puts the minutes into a new Bundle
 * under "waiting_minutes". Equality and hashing depend only on the concrete class and the minute
 * value.
 */
package com.soldeno.lysn.authentication

import android.os.Bundle
import androidx.annotation.NonNull
import androidx.navigation.NavDirections
import com.tordanex.bubble.playm.R

class SelectOAuthTaskFragmentDirections {
    companion object {
        /**
         * Targets the regist-waiting popup; SelectOAuthTaskViewModel uses it for the
         * NOT_REGISTERED lobby status.
         */
        @NonNull
        fun actionSignUpRegistWaitingPopup(waitingMinutes: Long): NavDirections {
            return ActionSignUpRegistWaitingPopup(
                waitingMinutes
            )
        }

        @androidx.annotation.NonNull
        public fun actionSignUpWaitingPopup(waitingMinutes: Long): NavDirections {
            return ActionSignUpWaitingPopup(
                waitingMinutes
            )
        }

    }

    /**
     * Immutable holder whose only state is the minute count.
     */
    private class ActionSignUpWaitingPopup(private val waitingMinutes: Long) : NavDirections {
        override val actionId: Int
            get() = R.id.action_selectOAuthTaskFragment_to_signUpWaitingPopup

        /**
         * A fresh Bundle is built on every read, so changing a returned Bundle does not affect the
         * action.
         */
        override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putLong("waiting_minutes", this.waitingMinutes)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other == null || this.javaClass != other.javaClass) {
                return false
            }
            val that = other as ActionSignUpWaitingPopup
            return this.waitingMinutes == that.waitingMinutes
        }

        /**
         * Matches equals, because both use only waitingMinutes.
         */
        override fun hashCode(): Int {
            return waitingMinutes.hashCode()
        }

        override fun toString(): String {
            return "ActionSelectOAuthTaskFragmentToSignUpWaitingPopup(waitingMinutes=" + this.waitingMinutes + ")"
        }
    }

    /**
     * Same shape as ActionSignUpWaitingPopup; only the action id and toString text differ.
     */
    private class ActionSignUpRegistWaitingPopup(private val waitingMinutes: Long) : NavDirections {
        override val actionId: Int
            get() = R.id.action_selectOAuthTaskFragment_to_signUpRegistWaitingPopup

        override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putLong("waiting_minutes", this.waitingMinutes)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other == null || this.javaClass != other.javaClass) {
                return false
            }
            val that = other as ActionSignUpRegistWaitingPopup
            return this.waitingMinutes == that.waitingMinutes
        }

        override fun hashCode(): Int {
            return waitingMinutes.hashCode()
        }

        override fun toString(): String {
            return "ActionSelectOAuthTaskFragmentToSignUpRegistWaitingPopup(waitingMinutes=" + this.waitingMinutes + ")"
        }
    }
}
