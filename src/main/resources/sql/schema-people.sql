-- people lists and their users and groups
CREATE TABLE IF NOT EXISTS jmp_peoplelist (
	iid INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), siteid INT
);
CREATE TABLE IF NOT EXISTS jmp_peoplelistrel (
	iid INT AUTO_INCREMENT PRIMARY KEY, peoplelistid INT, userid INT, groupid INT
);
-- the devices of the portal's users
CREATE TABLE IF NOT EXISTS jmp_userdevice (
	iid INT AUTO_INCREMENT PRIMARY KEY, usid INT, userid VARCHAR(100), uuid VARCHAR(100)
);
-- favourites: type 1 an app, any other an information item
CREATE TABLE IF NOT EXISTS jmp_collect (
	iid INT AUTO_INCREMENT PRIMARY KEY, userid VARCHAR(100), username VARCHAR(100), type INT, collectid INT,
	infoname VARCHAR(255), siteid INT, createtime DATETIME DEFAULT CURRENT_TIMESTAMP
);
