/*
 * Empty marker type that carries no data beyond its class.
 */
package valsazo.book.tool.model;

public class StopEvent {
}
