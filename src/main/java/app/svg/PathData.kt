/*
 * Holds the scan state for one path string. Characters of the current number collect in
 * numberChars, flushNumber turns them into a Parameter, and flushCommand closes the pending letter
 * with the parameters gathered so far.
 */
package app.svg

class PathData(data: String) {
    val text = data.trim()
    val length = this.text.length
    var cursor = 0

    data class Command(
        val name: Char,
        val parameters: List<Parameter>,
    )

    val commands = ArrayList<Command>()
    val parameters = ArrayList<Parameter>()
    val numberChars = ArrayList<Char>()
    var pendingCommand: Char? = null

    data class Parameter(
        val value: String,
    )

    fun flushNumber() {
        if (numberChars.isNotEmpty()) {
            parameters.add(Parameter(String(numberChars.toCharArray())))
            numberChars.clear()
        }
    }

    /**
     * Does nothing until a letter has been seen, so numbers that come before the first letter stay
     * in parameters and are attached to the first command.
     */
    fun flushCommand() {
        if (pendingCommand != null) {
            flushNumber()
            commands.add(Command(pendingCommand!!, parameters.toList()))
            parameters.clear()
        }
    }
}
