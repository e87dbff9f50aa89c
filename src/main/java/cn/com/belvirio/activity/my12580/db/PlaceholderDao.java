/*
 * Declares an empty public class with no members in its body.
 */
package cn.com.belvirio.activity.my12580.db;

public class PlaceholderDao {
}
