package event;

/**
 * Posted after a recharge.
 */
public class RechargeEvent {
}
