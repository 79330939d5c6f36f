-- Sample metro data for assets/metro.sqlite: a fictional 4-line network.
-- Rebuild: rm -f src/main/assets/metro.sqlite && sqlite3 src/main/assets/metro.sqlite < src/main/sql/metro.sql
-- Map units: x 0..1000 (east), y 0..800 (south). Times in seconds. Fares in yuan.
BEGIN;

CREATE TABLE line (lineId INTEGER PRIMARY KEY, LineNameCn TEXT, shortName TEXT, Color TEXT);
INSERT INTO line VALUES
 (1, '1号线', '1', '#E4002B'),
 (2, '2号线', '2', '#0072CE'),
 (3, '3号线', '3', '#00A651'),
 (4, '4号线', '4', '#F7941D');

CREATE TABLE line_station (line_number INTEGER, station_id INTEGER, station_order INTEGER);
INSERT INTO line_station VALUES
 (1, 1, 1), (1, 2, 2), (1, 3, 3), (1, 4, 4), (1, 5, 5), (1, 6, 6),
 (2, 7, 1), (2, 3, 2), (2, 8, 3), (2, 9, 4), (2, 10, 5), (2, 11, 6),
 (3, 12, 1), (3, 13, 2), (3, 10, 3), (3, 14, 4), (3, 15, 5), (3, 16, 6),
 (4, 17, 1), (4, 6, 2), (4, 18, 3), (4, 19, 4), (4, 16, 5), (4, 20, 6);

-- Map position and label side of each station; DrawLineStationInfo and station are built from it.
CREATE TEMP TABLE pos (station_id INTEGER, name_cn TEXT, name_en TEXT, x INTEGER, y INTEGER, text_position TEXT);
INSERT INTO pos VALUES
 (1, '西关', 'Xiguan', 100, 200, '2'),
 (2, '荔湾路', 'Liwan Road', 250, 200, '2'),
 (3, '人民广场', 'People''s Square', 400, 200, '0'),
 (4, '文化公园', 'Culture Park', 550, 200, '2'),
 (5, '东湖', 'Donghu', 700, 200, '2'),
 (6, '天河门', 'Tianhemen', 850, 200, '0'),
 (7, '北站', 'North Station', 400, 80, '0'),
 (8, '中山路', 'Zhongshan Road', 400, 320, '0'),
 (9, '体育中心', 'Sports Center', 400, 440, '0'),
 (10, '江南广场', 'Jiangnan Square', 400, 600, '0'),
 (11, '南站', 'South Station', 400, 720, '0'),
 (12, '芳村', 'Fangcun', 100, 600, '3'),
 (13, '花地湾', 'Huadiwan', 250, 600, '3'),
 (14, '客村', 'Kecun', 550, 600, '3'),
 (15, '赤岗', 'Chigang', 700, 600, '3'),
 (16, '琶洲', 'Pazhou', 850, 600, '0'),
 (17, '北郊', 'Beijiao', 850, 80, '0'),
 (18, '珠江新城', 'Zhujiang New Town', 850, 320, '0'),
 (19, '海心沙', 'Haixinsha', 850, 440, '0'),
 (20, '大学城', 'University Town', 850, 720, '0');

-- Coordinates around the app's default position (23.13530868, 113.3281696): 0.0001 degree per map unit.
CREATE TABLE station (station_id INTEGER PRIMARY KEY, name_cn TEXT, baidu_latitude REAL, baidu_longitude REAL);
INSERT INTO station SELECT station_id, name_cn, 23.13530868 + (400 - y) * 0.0001, 113.3281696 + (x - 500) * 0.0001 FROM pos;

-- type: '1' station, '2' transfer station, '0' bend point (non-station; none in this sample).
-- textPosition: side of the point the name goes: '0' right, '1' left, '2' top, '3' bottom. line_order = station_order.
CREATE TABLE DrawLineStationInfo (lineId INTEGER, x INTEGER, y INTEGER, nameCn TEXT, nameEn TEXT, nodeId INTEGER, textPosition TEXT, type TEXT, line_order INTEGER);
INSERT INTO DrawLineStationInfo SELECT ls.line_number, p.x, p.y, p.name_cn, p.name_en, p.station_id, p.text_position,
 CASE WHEN (SELECT count(*) FROM line_station o WHERE o.station_id = ls.station_id) > 1 THEN '2' ELSE '1' END, ls.station_order
 FROM line_station ls JOIN pos p ON p.station_id = ls.station_id ORDER BY ls.line_number, ls.station_order;

-- Adjacent stations, both directions: running time from the map distance, 30 s stop.
CREATE TABLE travel_time (start_station_id INTEGER, end_station_id INTEGER, time INTEGER, stop_time INTEGER);
INSERT INTO travel_time SELECT a.station_id, b.station_id, (abs(pa.x - pb.x) + abs(pa.y - pb.y)) * 8 / 10 + 30, 30
 FROM line_station a JOIN line_station b ON a.line_number = b.line_number AND abs(a.station_order - b.station_order) = 1
 JOIN pos pa ON pa.station_id = a.station_id JOIN pos pb ON pb.station_id = b.station_id;

-- Fare for every ordered pair: 2 yuan up to 4 stops, 1 more for each further 4 (fewest stops).
CREATE TABLE ticket_price (start_station_id INTEGER, end_station_id INTEGER, price INTEGER);
WITH RECURSIVE hop(s, e, n) AS (
 SELECT start_station_id, end_station_id, 1 FROM travel_time
 UNION SELECT hop.s, t.end_station_id, hop.n + 1 FROM hop JOIN travel_time t ON t.start_station_id = hop.e WHERE hop.n < 20)
INSERT INTO ticket_price SELECT s, e, 2 + (min(n) - 1) / 4 FROM hop WHERE s <> e GROUP BY s, e;

-- First and last train per direction (to_station_id = the terminal it runs to): 06:00 and 23:00 from the terminal, 2 min per stop.
CREATE TABLE station_service_time (station_id INTEGER, to_station_id INTEGER, start_time TEXT, end_time TEXT);
INSERT INTO station_service_time SELECT s.station_id, t.station_id,
 strftime('%H:%M', '06:00', '+' || (2 * abs(s.station_order - f.station_order)) || ' minutes'),
 strftime('%H:%M', '23:00', '+' || (2 * abs(s.station_order - f.station_order)) || ' minutes')
 FROM line_station s
 JOIN line_station t ON t.line_number = s.line_number AND t.station_id <> s.station_id
  AND t.station_order IN ((SELECT min(station_order) FROM line_station WHERE line_number = s.line_number), (SELECT max(station_order) FROM line_station WHERE line_number = s.line_number))
 JOIN line_station f ON f.line_number = s.line_number AND f.station_order = (SELECT min(station_order) + max(station_order) FROM line_station WHERE line_number = s.line_number) - t.station_order
 ORDER BY s.station_id, s.line_number, t.station_order;

CREATE TABLE entrance (entrance_id INTEGER PRIMARY KEY, station_id INTEGER, name_cn TEXT, letter TEXT, number TEXT);
INSERT INTO entrance VALUES
 (1, 3, '人民广场东侧', 'A', '1'),
 (2, 3, '人民路北', 'B', '2'),
 (3, 3, '市图书馆', 'C', '1'),
 (4, 6, '天河路南', 'A', '1'),
 (5, 6, '体育西横街', 'D', '2'),
 (6, 10, '江南大道中', 'A', '1'),
 (7, 10, '江南西路', 'B', '1'),
 (8, 1, '西关大屋', 'A', '1'),
 (9, 9, '体育中心北门', 'E', '1');

-- Places near an exit; category_id names one of the categories below.
CREATE TABLE peripheral_guide (guide_id INTEGER PRIMARY KEY, station_id INTEGER, entrance_id INTEGER, category_id INTEGER, name_cn TEXT);
INSERT INTO peripheral_guide VALUES
 (1, 3, 1, 7, '人民广场美食街'),
 (2, 3, 1, 6, '广场购物中心'),
 (3, 3, 2, 5, '工商银行人民路支行'),
 (4, 6, 4, 6, '天河城百货'),
 (5, 6, 4, 7, '天河路茶餐厅'),
 (6, 10, 6, 7, '江南大道小吃城'),
 (7, 1, 8, 6, '西关古玩市场'),
 (8, 9, 9, 5, '体育中心自助银行');

-- Bus lines at a stop are joined with a full-width comma.
CREATE TABLE bus_stop (bus_stop_id INTEGER PRIMARY KEY, entrance_id INTEGER, name_cn TEXT, bus_line TEXT);
INSERT INTO bus_stop VALUES
 (1, 1, '人民广场总站', '12路，36路，58路，夜21路，旅游1线'),
 (2, 1, '人民路口', '7路，101路'),
 (3, 2, '人民路北站', '36路'),
 (4, 4, '天河路站', '3路，18路，23路，131路，高峰快线9'),
 (5, 6, '江南大道中站', '45路，66路，夜8路'),
 (6, 8, '西关站', '1路，2路');

CREATE TABLE category (category_id INTEGER PRIMARY KEY, name_cn TEXT, image TEXT, category_type TEXT);
INSERT INTO category VALUES
 (1, '卫生间', 'toilet.png', 'device'),
 (2, '无障碍电梯', 'elevator.png', 'device'),
 (3, '自动售票机', 'ticket_machine.png', 'device'),
 (4, '客服中心', 'service_center.png', 'device'),
 (5, '银行ATM', 'atm.png', 'service_device'),
 (6, '便利店', 'store.png', 'service_device'),
 (7, '餐饮', 'food.png', 'service_device'),
 (8, '充电宝租借', 'power_bank.png', 'service_device');

-- status 1 in use, 0 out of service. Station 20 has no exits, devices or services.
CREATE TABLE device (device_id INTEGER PRIMARY KEY, station_id INTEGER, category_id INTEGER, name_cn TEXT, location_cn TEXT, status INTEGER);
INSERT INTO device (station_id, category_id, name_cn, location_cn, status) VALUES
 (3, 1, '站厅卫生间', '站厅层B出口附近', 1),
 (3, 2, '无障碍电梯', 'A出口地面至站厅', 1),
 (3, 3, '自动售票机', '站厅层A、C出口之间', 1),
 (3, 4, '客服中心', '站厅层中部', 1),
 (6, 1, '站台卫生间', '4号线站台尾端', 1),
 (6, 3, '自动售票机', '站厅层D出口附近', 1),
 (6, 2, '无障碍电梯', 'D出口地面至站厅', 0),
 (10, 1, '站厅卫生间', '站厅层A出口附近', 1),
 (10, 4, '客服中心', '站厅层B出口附近', 1),
 (1, 3, '自动售票机', '站厅层A出口附近', 1),
 (9, 2, '无障碍电梯', 'E出口地面至站厅', 1);

CREATE TABLE service_device (service_device_id INTEGER PRIMARY KEY, station_id INTEGER, category_id INTEGER, name_cn TEXT, location_cn TEXT, status INTEGER);
INSERT INTO service_device (station_id, category_id, name_cn, location_cn, status) VALUES
 (3, 5, '工商银行ATM', '站厅层A出口附近', 1),
 (3, 6, '地铁便利店', '站厅层C出口附近', 1),
 (3, 7, '面包店', '站厅层B出口附近', 1),
 (6, 8, '充电宝租借点', '站厅层客服中心旁', 1),
 (6, 6, '地铁便利店', '站厅层A出口附近', 1),
 (10, 5, '建设银行ATM', '站厅层B出口附近', 1),
 (10, 7, '快餐店', '站厅层A出口附近', 1),
 (14, 6, '地铁便利店', '站厅层中部', 1);

CREATE TABLE safety_info (safety_id INTEGER PRIMARY KEY, title TEXT, content TEXT, image TEXT);
INSERT INTO safety_info VALUES
 (1, '乘车安全须知', '<h3>乘车安全须知</h3><p>候车时请站在黄色安全线以内，先下后上，不要倚靠车门。</p><p>列车关门提示音响起时，请勿强行上下车。</p>', 'safety_ride.png'),
 (2, '禁止携带的物品', '<h3>禁止携带的物品</h3><p>易燃、易爆、有毒、有腐蚀性的物品禁止带入车站。</p><ul><li>汽油、酒精等易燃液体</li><li>烟花爆竹</li><li>管制刀具</li></ul>', 'safety_goods.png'),
 (3, '紧急情况处置', '<h3>紧急情况处置</h3><p>遇到紧急情况，请按下车厢内的紧急通话按钮与司机联系。</p><p>疏散时请听从工作人员指挥，沿疏散指示有序离开。</p>', 'safety_emergency.png');

COMMIT;
