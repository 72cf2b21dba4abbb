/*
 * Writes each message as a plain line to standard output.
 */
package de.rennetro.play.methods;

public class ConsoleMessage {
	public static void sendC(String s){
		System.out.println(s);
	}
}
