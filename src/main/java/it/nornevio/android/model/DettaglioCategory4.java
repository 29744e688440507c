/*
 * Describes a place linked to two other places, a port and a boarding point, each by id and name,
 * plus a distance as the sender formatted it; nothing here checks that an id matches its name.
 */
package it.nornevio.android.model;

/**
 * DettaglioCategory2 plus island, main image, the linked port and boarding places and the
 * distance. All values are Strings.
 */
public class DettaglioCategory4 extends DettaglioCategory2 {
	private String island;
	private String mainimage;
	/**
	 * Only the port's id has a getter; its name can be set but not read back through this class.
	 */
	private String id_place_connect_port;
	private String name_place_connect_port;
	private String id_place_connect_board;
	private String name_place_connect_board;
	/**
	 * Distance text as received; no unit or number is derived from it here.
	 */
	private String distance;
	
	public String getIsland() {
		return island;
	}
	public void setIsland(String island) {
		this.island = island;
	}
	public String getMainimage() {
		return mainimage;
	}
	public void setMainimage(String mainimage) {
		this.mainimage = mainimage;
	}
	public String getId_place_connect_port() {
		return id_place_connect_port;
	}
	public void setId_place_connect_port(String id_place_connect_port) {
		this.id_place_connect_port = id_place_connect_port;
	}
	public void setName_place_connect_port(String name_place_connect_port) {
		this.name_place_connect_port = name_place_connect_port;
	}
	public String getId_place_connect_board() {
		return id_place_connect_board;
	}
	public void setId_place_connect_board(String id_place_connect_board) {
		this.id_place_connect_board = id_place_connect_board;
	}
	public String getName_place_connect_board() {
		return name_place_connect_board;
	}
	public void setName_place_connect_board(String name_place_connect_board) {
		this.name_place_connect_board = name_place_connect_board;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
}
