/*
 * Gives the connector's FlowView, typed by S and E, a shorter local name.
 */
package vmconnector

typealias FlowVMListener<S, E> = com.shaaditech.helpers.view.connector.FlowVMConnector.FlowView<S, E>
