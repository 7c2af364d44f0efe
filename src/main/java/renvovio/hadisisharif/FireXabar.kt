/*
 * Holds one user feedback record written to the database as a node.
 */
package renvovio.hadisisharif

class FireXabar(
           val id: String,
           val name: String,
           val email: String,
           val xabar: String,
           val rating: String
) {}
