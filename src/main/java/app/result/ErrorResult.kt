/*
 * Carries an error code and message as a ResultModel for failure cases.
 */
package app.result

class ErrorResult(val errorCode: Int, val errorMessage : String) : ResultModel
