/*
 * Wraps the estimated-price result in Data; unlike the other RM classes here, it extends no
 * response base class.
 */
package com.telbevio.customer.bean.product;

/**
 * 计算estimated价格
 */
public class RMCalcEstimatedPrice {

        private BMCalcEstimatedPrice Data;

        public BMCalcEstimatedPrice getData() {
                return Data;
        }

        public void setData(BMCalcEstimatedPrice data) {
                Data = data;
        }
}
