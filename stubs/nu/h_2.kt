// Stand-in for Piano cxense's credentials provider: the user name, the DMP persistent id and the API key.
package nu

interface h_2 {
    fun a(): String

    fun b(): String

    val apiKey: String
}
