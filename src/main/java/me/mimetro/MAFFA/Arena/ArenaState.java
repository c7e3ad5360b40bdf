/*
 * Arena states, each tagged with a lowercase label readable only inside the enum.
 */
package me.mimetro.MAFFA.Arena;

public enum ArenaState {
	
	Lobby("enabled"),
	Disabled("disabled"),
	FULL("full");
	
	private String state = null;
	
	private ArenaState(String state){
		this.state = state;
	}
	
	private String getState() {
		return this.state;
	}

}
