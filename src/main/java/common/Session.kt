package common

/** The toolbar buttons of the content detail screen and whether they are enabled. */
data class Session(
    val leftButtons: List<Button> = emptyList(),
    val rightButtons: List<Button> = emptyList(),
    val isEnabled: Boolean = true,
) {
    enum class Button { Back, Save }
}
