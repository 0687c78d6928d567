/*
 * Carries a result's string data as one kind of ResultModel.
 */
package app.result

class DataResult(val data: String) : ResultModel
