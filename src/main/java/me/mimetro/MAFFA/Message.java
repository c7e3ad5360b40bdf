/*
 * Chat messages, each tied to a config path. The text is read live from the plugin config and
 * colour-coded on each call, so config edits show up without rebuilding the enum.
 */
package me.mimetro.MAFFA;

public enum Message {
	PLAYER_JOIN_BROADCAST("Messages.General.Join"),
	PLAYER_LEAVE_BROADCAST("Messages.General.Leave"),
	SPAWNNOTSET("Messages.Arena.Spawn_not_set"),
	BEREITS_IN_EINER_ANDEREN_ARENA("Messages.Arena.Already_in_other_arena"),
	BEREITS_IN_Dieser_ARENA("Messages.Arena.Already_in_arena"),
	IN_KEINER_ARENA("Messages.Arena.Not_in_arena"),
	ARENA_NOT_EXIST("Messages.Arena.Arena_not_exist"),
	ARENA_ALREADY_EXISTS("Messages.Arena.Arena_already_exist"),
	ARENA_FULL("Messages.Arena.Arena_Full"),
	ARENA_CREATE("Messages.Arena.Arena_create"),
	ARENA_DELETE("Messages.Arena.Arena_delete"),
	ARENA_SET_POS1("Messages.Arena.Arena_set_Pos1"),
	ARENA_SET_POS2("Messages.Arena.Arena_set_Pos2"),
	ARENA_SIGN_SET("Messages.Arena.Arena_set_Sign"),
	ARENA_DISABLED_JOIN("Messages.Arena.Arena_disabled_join"),
	ARENA_IS_ENABLED("Messages.Arena.Arena_already_enabled"),
	ARENA_IS_DISABLED("Messages.Arena.Arena_already_disabled"),
	ARENA_ENABLED("Messages.Arena.Arena_enabled"),
	ARENA_DISABLED("Messages.Arena.Arena_disabled"),
	DEATH("Messages.General.Death"),
	KILLED("Messages.General.Killed")
	;
	
	/**
	 * Config key whose string value holds this message's text.
	 */
	private String path;
	
	private Message(String path) {
		this.path = path;
	}
	/**
	 * Joins the prefix and the config text, turning & into §. For example, prefix "§6FFA » " and
	 * text "&cYou died" give "§6FFA » §cYou died".
	 */
	public String getMessage() {
		return Main.getInstance().prefix + Main.getInstance().getConfig().getString(path).replace("&", "§");
	}
}
