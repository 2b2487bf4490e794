/*
 * Inserts two devices for one random usid, each with its own UUID user id and device uuid. It
 * checks every finder of UserDeviceDAO against them, then deletes one by its uuid.
 */
package com.eldero.jmp.newspush.userdevice.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldero.common.util.StringUtil;
import com.eldero.jmp.JmpTestSupport;
import com.eldero.jmp.newspush.userdevice.entity.UserDevice;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class UserDeviceDAOTest extends JmpTestSupport {
	@Autowired
	private UserDeviceDAO userDeviceDAO;

	private UserDevice device(int usid) {
		UserDevice device = new UserDevice();
		device.setUsid(usid);
		device.setUserId(StringUtil.getUUIDString());
		device.setUuid(StringUtil.getUUIDString());
		userDeviceDAO.insert(device);
		return device;
	}

	@Test
	public void devicesAreFoundByEachKeyAndDeletedByUuid() {
		int usid = new Random().nextInt(Integer.MAX_VALUE);
		UserDevice a = device(usid);
		UserDevice b = device(usid);

		assertEquals(2, userDeviceDAO.findByUid(usid).size());
		// The list form of findByUserid returns one row per matching user id and skips the unknown
		// "none".
		assertEquals(2, userDeviceDAO.findByUserid(Arrays.asList(a.getUserId(), b.getUserId(), "none")).size());
		// The single-argument form returns one device.
		assertEquals(a.getUuid(), userDeviceDAO.findByUserid(a.getUserId()).getUuid());
		assertEquals(b.getUserId(), userDeviceDAO.findByUuid(b.getUuid()).getUserId());
		assertTrue(userDeviceDAO.findAllDevice().stream().anyMatch(d -> d.getIid().equals(a.getIid())));

		// delByUuid reports success and removes only the device with that uuid; the other stays
		// under the same usid.
		assertTrue(userDeviceDAO.delByUuid(a.getUuid()));
		assertNull(userDeviceDAO.findByUuid(a.getUuid()));
		assertEquals(1, userDeviceDAO.findByUid(usid).size());
	}
}
