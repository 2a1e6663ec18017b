package smscode

/** The send-code button: enabled, sending, or counting down before another send. */
sealed class CodeButtonState(val isEnabled: Boolean) {
    object Enabled : CodeButtonState(true)
    object Sending : CodeButtonState(false)
    data class Countdown(val seconds: Int) : CodeButtonState(false)
}
