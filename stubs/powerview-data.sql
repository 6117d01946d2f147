-- Stand-in for the rows the DAP system keeps in its database: points, users, events and one
-- day of history (the day this file is loaded). Load with
--   mysql -u root powerview < stubs/powerview-data.sql
DELETE FROM point;
INSERT INTO point (name, station, bay, grp, description, status_names, control_names,
  control_type, sbo_timeout, double_flag) VALUES
('DAP.PSD1', '东郊变', '110kV 进线一', '断路器', '1#断路器', '分位,合位', '合,分', -1, 10000, 0),
('DAP.DO1', '东郊变', '110kV 进线一', '断路器', '1#断路器遥控', NULL, NULL, 1, 10000, 0),
('DAP.PSD2', '东郊变', '110kV 进线二', '断路器', '2#断路器', '分位,合位', '合,分', -1, 10000, 0),
('DAP.DO2', '东郊变', '110kV 进线二', '断路器', '2#断路器遥控', NULL, NULL, 0, 10000, 0),
('DAP.PSD3', '东郊变', '10kV 出线一', '断路器', '3#断路器', '分位,合位', '合,分', -1, 2000, 0),
('DAP.DO3', '东郊变', '10kV 出线一', '断路器', '3#断路器遥控', NULL, NULL, 0, 2000, 0),
('DAP.PSD4', '东郊变', '10kV 出线二', '断路器', '4#断路器', '分位,合位', '合,分', -1, 10000, 0),
('DAP.DO4T', '东郊变', '10kV 出线二', '断路器', '4#断路器分', NULL, NULL, 1, 10000, 0),
('DAP.DO4C', '东郊变', '10kV 出线二', '断路器', '4#断路器合', NULL, NULL, 1, 10000, 0),
('DAP.PSD5', '东郊变', '10kV 出线三', '断路器', '5#断路器', '分位,合位', '合,分', -1, 10000, 0),
('DAP.DO5T', '东郊变', '10kV 出线三', '断路器', '5#断路器分', NULL, NULL, 1, 10000, 0),
('DAP.DO5C', '东郊变', '10kV 出线三', '断路器', '5#断路器合', NULL, NULL, 1, 10000, 0),
('DAP.LOCK5', '东郊变', '10kV 出线三', '五防', '5#断路器五防', NULL, NULL, 0, 10000, 0),
('DAP.TAP1', '东郊变', '1#主变', '分接头', '1#主变档位', NULL, NULL, -1, 10000, 0),
('DAP.RAISE1', '东郊变', '1#主变', '分接头', '1#主变升档', NULL, NULL, 1, 10000, 0),
('DAP.LOWER1', '东郊变', '1#主变', '分接头', '1#主变降档', NULL, NULL, 1, 10000, 0),
('DAP.STOP1', '东郊变', '1#主变', '分接头', '1#主变急停', NULL, NULL, 0, 10000, 0),
('DAP.RLP1', '东郊变', '1#主变', '保护', '重合闸软压板', '退出,投入', '投入,退出', -1, 10000, 0),
('DAP.RLPDO1', '东郊变', '1#主变', '保护', '重合闸软压板投切', NULL, NULL, 1, 10000, 0),
('DAP.SG1', '东郊变', '1#主变', '保护', '保护定值组', NULL, NULL, -1, 10000, 0),
('DAP.SGDO1', '东郊变', '1#主变', '保护', '定值组切换', NULL, NULL, 1, 10000, 0),
('DAP.YC1', '东郊变', '110kV 进线一', '测量', '进线一电流', NULL, NULL, -1, 10000, 0),
('DAP.YC2', '东郊变', '110kV 进线二', '测量', '进线二电流', NULL, NULL, -1, 10000, 0),
('DAP.YC3', '东郊变', '10kV 出线一', '测量', '出线一电流', NULL, NULL, -1, 10000, 0);

-- privilege bits: 2 remote control, 4 soft strap, 8 raise/lower, 16 setting group
DELETE FROM users;
INSERT INTO users (name, password, oplevel, privilege, monitor) VALUES
('op1', '111', 2, 30, 0),
('op2', '222', 0, 30, 0),
('op3', '333', 3, 0, 0),
('sup1', '999', 3, 30, 1);

DELETE FROM event;
INSERT INTO event (time, kind, type, level, content) VALUES
(NOW() - INTERVAL 50 MINUTE, 'SYS', 0, '提示', '系统启动'),
(NOW() - INTERVAL 40 MINUTE, 'SOE', 0, '事故', '1#断路器 保护动作'),
(NOW() - INTERVAL 30 MINUTE, 'COS', 0, '变位', '1#断路器 分位->合位'),
(NOW() - INTERVAL 20 MINUTE, 'LIMIT', 0, '越限', '进线一电流 越上限'),
(NOW() - INTERVAL 10 MINUTE, 'SYS', 1, '警告', 'op1(监护员:)1#断路器遥控执行 合 成功');

SET @day = DATE_FORMAT(CURDATE(), '%Y%m%d');
SET @sql = CONCAT('DROP TABLE IF EXISTS hdata_', @day);
PREPARE st FROM @sql; EXECUTE st;
SET @sql = CONCAT('CREATE TABLE hdata_', @day, ' (name VARCHAR(64), time DATETIME, value DOUBLE)');
PREPARE st FROM @sql; EXECUTE st;
-- DAP.YC1 is 10 + hour at each hour (max 33, min 10, sum 516, avg 21.5); DAP.YC2 is 5 at each hour
SET @sql = CONCAT('INSERT INTO hdata_', @day, ' SELECT ''DAP.YC1'', TIMESTAMP(CURDATE()) + INTERVAL seq HOUR, 10 + seq',
  ' FROM seq_0_to_23 UNION ALL SELECT ''DAP.YC2'', TIMESTAMP(CURDATE()) + INTERVAL seq HOUR, 5 FROM seq_0_to_23');
PREPARE st FROM @sql; EXECUTE st;
DEALLOCATE PREPARE st;
