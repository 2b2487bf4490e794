/*
 * Stand-in for the maker's platform exception (com.eldero.complat.exception.OperationException):
 * an operation refused, with the message to show. Unchecked.
 */
package com.eldero.complat.exception;

public class OperationException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public OperationException(String message) {
		super(message);
	}
}
