/*
 * Wraps each result of a data operation in one of three states. Success carries data, Loading
 * carries optional data, and DataError carries a code and message but no data. toString prints the
 * state and its fields.
 */
package ru.jalmetra.remscan.data

// sealed classes define closed hierarchies
sealed class Resource<T>
(val data: T? = null, val errorCode: Int? = null, val errorMessage: String? = null)
{
    class Success<T>(data: T) :
        Resource<T>(data)

    class Loading<T>(data: T? = null) :
        Resource<T>(data)


    class DataError<T>(errorCode: Int? = null, errorMessage: String? = null) :
        Resource<T>(errorCode = errorCode, errorMessage = errorMessage)

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is DataError -> "Error[errorCode=$errorCode, errorMessage=$errorMessage]"
            is Loading -> "Loading"
        }
    }
}
