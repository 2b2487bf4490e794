/*
 * Checks the input checks of InterfaceService. A login name resolves to its user and a blank one
 * gives null. checkPar holds only for client types 1 and 2 with a non-empty id. checkUserPar
 * accepts the states "0" and "1" and refuses "2" and "-1".
 */
package com.eldero.jmp.newspush.userdevice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldero.jmp.JmpTestSupport;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class InterfaceServiceTest extends JmpTestSupport {
	@Autowired
	private InterfaceService interfaceService;

	@Test
	public void namesClientTypesAndStatesAreChecked() {
		// newUser returns the login name of the user it creates.
		String loginName = newUser(1);
		assertEquals(loginName, interfaceService.checkUname(loginName, null).getLoginName());
		assertNull(interfaceService.checkUname(" ", null));

		assertTrue(interfaceService.checkPar(1, "uuid"));
		assertTrue(interfaceService.checkPar(2, "uuid"));
		assertFalse(interfaceService.checkPar(0, "uuid"));
		assertFalse(interfaceService.checkPar(3, "uuid"));
		assertFalse(interfaceService.checkPar(1, ""));

		assertTrue(interfaceService.checkUserPar("0", null, null));
		assertTrue(interfaceService.checkUserPar("1", null, null));
		assertFalse(interfaceService.checkUserPar("2", null, null));
		assertFalse(interfaceService.checkUserPar("-1", null, null));
	}
}
