package com.zalvara.kmm.helpers.view

/** The connector of a view to its view model's flows, under the name the home screen uses. */
typealias FlowVMConnector<S, E> = com.zalvara.kmm.helpers.view.v2.FlowVMConnector2<S, E>
