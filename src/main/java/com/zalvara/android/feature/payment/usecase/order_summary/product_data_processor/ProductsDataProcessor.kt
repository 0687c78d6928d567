package com.zalvara.android.feature.payment.usecase.order_summary.product_data_processor

/** The order summary's processor of product data; the graph builds it through its factory. */
class ProductsDataProcessor
