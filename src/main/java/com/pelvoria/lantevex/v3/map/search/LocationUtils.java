package com.pelvoria.lantevex.v3.map.search;

import android.location.Location;

import java.util.ArrayList;

/**
 * Thins the points of a drawn polygon before they are sent as a search area.
 */
public class LocationUtils {

	/**
	 * Keeps the points that stray more than tolerance metres from the line between the points kept
	 * around them (Douglas-Peucker); the first and last points always stay.
	 */
	public static ArrayList<Location> decimate(ArrayList<Location> locations, double tolerance) {
		ArrayList<Location> result = new ArrayList<Location>();
		if (locations.size() < 3) {
			result.addAll(locations);
			return result;
		}
		boolean[] keep = new boolean[locations.size()];
		keep[0] = keep[locations.size() - 1] = true;
		mark(locations, 0, locations.size() - 1, tolerance, keep);
		for (int i = 0; i < locations.size(); i++) {
			if (keep[i]) result.add(locations.get(i));
		}
		return result;
	}

	private static void mark(ArrayList<Location> locations, int first, int last, double tolerance, boolean[] keep) {
		double maxDistance = 0;
		int farthest = -1;
		for (int i = first + 1; i < last; i++) {
			double distance = distanceToSegment(locations.get(i), locations.get(first), locations.get(last));
			if (distance > maxDistance) {
				maxDistance = distance;
				farthest = i;
			}
		}
		if (farthest != -1 && maxDistance > tolerance) {
			keep[farthest] = true;
			mark(locations, first, farthest, tolerance, keep);
			mark(locations, farthest, last, tolerance, keep);
		}
	}

	/**
	 * Distance in metres from p to the segment a-b, on a local flat projection around a.
	 */
	private static double distanceToSegment(Location p, Location a, Location b) {
		double metresPerDegreeLat = 111320.0;
		double metresPerDegreeLon = 111320.0 * Math.cos(Math.toRadians(a.getLatitude()));
		double bx = (b.getLongitude() - a.getLongitude()) * metresPerDegreeLon;
		double by = (b.getLatitude() - a.getLatitude()) * metresPerDegreeLat;
		double px = (p.getLongitude() - a.getLongitude()) * metresPerDegreeLon;
		double py = (p.getLatitude() - a.getLatitude()) * metresPerDegreeLat;
		double lengthSquared = bx * bx + by * by;
		double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / lengthSquared));
		double dx = px - t * bx;
		double dy = py - t * by;
		return Math.sqrt(dx * dx + dy * dy);
	}
}
