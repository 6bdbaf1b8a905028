/*
 * An Error subclass that carries only a message.
 */
package g

public class m_2(message: String) : Error(message)
