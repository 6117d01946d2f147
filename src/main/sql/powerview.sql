-- PowerView schema: load once with  mysql -u root < src/main/sql/powerview.sql
CREATE DATABASE IF NOT EXISTS powerview DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'powerview'@'localhost' IDENTIFIED BY 'powerview';
GRANT ALL PRIVILEGES ON powerview.* TO 'powerview'@'localhost';
USE powerview;

-- points: status_names "name of 0,name of 1,...", control_names "close name,open name",
-- control_type -1 none / 0 direct / 1 select-before-execute
CREATE TABLE IF NOT EXISTS point (
  name VARCHAR(64) PRIMARY KEY,
  station VARCHAR(64),
  bay VARCHAR(64),
  grp VARCHAR(64),
  description VARCHAR(128),
  status_names VARCHAR(255),
  control_names VARCHAR(255),
  control_type INT DEFAULT -1,
  sbo_timeout INT DEFAULT 10000,
  double_flag INT DEFAULT 0
);

-- privilege: bit 1<<type for operation types 1..4; name and password match case included
CREATE TABLE IF NOT EXISTS users (
  name VARCHAR(64) COLLATE utf8mb4_bin PRIMARY KEY,
  password VARCHAR(64) COLLATE utf8mb4_bin,
  oplevel INT DEFAULT 0,
  privilege INT DEFAULT 0,
  monitor INT DEFAULT 0
);

-- kind SYS (written by the viewer), SOE, COS, LIMIT (written by the DAP system)
CREATE TABLE IF NOT EXISTS event (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  time DATETIME,
  kind VARCHAR(8),
  type INT,
  level VARCHAR(32),
  content VARCHAR(512)
);
-- history: one table hdata_yyyyMMdd (name VARCHAR(64), time DATETIME, value DOUBLE) a day,
-- created by the DAP system.
