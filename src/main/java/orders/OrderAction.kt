/*
 * Three plain requests with no data attached; whoever receives one decides what it does.
 */
package orders

/**
 * What the order page asks the order screen to do next (DispatchLambda kind 15): offer the store review, change the
 * delivery date, or show the finished order.
 */
enum class OrderAction {
    REVIEW,
    CHANGE_DELIVERY,
    COMPLETE,
}
