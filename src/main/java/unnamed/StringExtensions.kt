package unnamed

/** Each space-separated word with its first letter in upper case ("bank name" gives "Bank Name"). */
fun String.capitaliseWords(): String = split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
