-- Base exampleco: tablas, catalogos sembrados y procedimientos que llaman las clases AD.
-- Convenciones: "operacion" 1 = por codigo, 2 = por nombre, cedula o RUC; una escritura devuelve
-- el codigo de lo escrito (un registro, el codigo nuevo) y 0 cuando no hizo nada; las de productos,
-- cuyo codigo es texto, devuelven las filas escritas.

CREATE TABLE catalogo (
    codigo_catalogo INT PRIMARY KEY,
    nombre_catalogo VARCHAR(60) NOT NULL
);

-- codigo_detalle numera las filas de cada catalogo desde 1, en el orden en que se listan.
CREATE TABLE catalogo_detalle (
    codigo_catalogo INT NOT NULL REFERENCES catalogo (codigo_catalogo),
    codigo_detalle INT NOT NULL,
    nombre_detalle VARCHAR(60) NOT NULL,
    PRIMARY KEY (codigo_catalogo, codigo_detalle)
);

INSERT INTO catalogo VALUES (1, 'Tipos de cliente'), (2, 'Tipos de hospital'), (3, 'Tipos de producto'),
    (4, 'Clases de producto'), (5, 'Filtros de inventario'), (6, 'Filtros de pedido'),
    (7, 'Estados de inventario'), (8, 'Estados de pedido');
INSERT INTO catalogo_detalle VALUES
    (1, 1, 'Hospital'), (1, 2, 'Clinica'), (1, 3, 'Medico particular'),
    (2, 1, 'Publico'), (2, 2, 'Privado'),
    (3, 1, 'Osteosintesis'), (3, 2, 'Instrumental'), (3, 3, 'Insumos'),
    (4, 1, 'Implante'), (4, 2, 'Equipo'), (4, 3, 'Consumible'),
    (5, 1, 'Por codigo'), (5, 2, 'Por descripcion'), (5, 3, 'Por tipo de producto'),
    (6, 1, 'Por codigo de pedido'), (6, 2, 'Por cliente'), (6, 3, 'Por fecha de emision'),
    (7, 1, 'Nuevo'), (7, 2, 'Reposicion'),
    (8, 1, 'REGISTRADO'), (8, 2, 'RECIBIDO');

CREATE TABLE perfil (
    codigo INT PRIMARY KEY,
    nombre_acceso VARCHAR(40) NOT NULL
);
INSERT INTO perfil VALUES (1, 'Administrador'), (2, 'Bodega'), (3, 'Ventas');

CREATE TABLE empleado (
    codigo INT AUTO_INCREMENT PRIMARY KEY,
    nombre VARCHAR(60) NOT NULL,
    apellido VARCHAR(60) NOT NULL,
    cedula VARCHAR(13) NOT NULL UNIQUE,
    direccion VARCHAR(120),
    telefono VARCHAR(20)
);

-- estado: A = activo, I = inactivo.
CREATE TABLE usuario (
    codigo INT AUTO_INCREMENT PRIMARY KEY,
    usuario VARCHAR(30) NOT NULL UNIQUE,
    clave VARCHAR(60) NOT NULL,
    codigo_perfil INT NOT NULL REFERENCES perfil (codigo),
    codigo_empleado INT NOT NULL REFERENCES empleado (codigo),
    estado CHAR(1) NOT NULL DEFAULT 'A'
);

CREATE TABLE cliente (
    codigo INT AUTO_INCREMENT PRIMARY KEY,
    tipo_cliente INT NOT NULL,
    tipo_hospital INT NOT NULL,
    nombre VARCHAR(120) NOT NULL,
    ruc VARCHAR(13) NOT NULL UNIQUE,
    direccion VARCHAR(120),
    telefono VARCHAR(20)
);

CREATE TABLE log_transaccion (
    codigo INT AUTO_INCREMENT PRIMARY KEY,
    ip VARCHAR(45),
    usuario VARCHAR(30),
    accion VARCHAR(255),
    fecha DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE log_error (
    codigo INT AUTO_INCREMENT PRIMARY KEY,
    ip VARCHAR(45),
    usuario VARCHAR(30),
    error TEXT,
    fecha DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- tipo: catalogo 3; clase: catalogo 4; stock: las unidades en bodega.
CREATE TABLE producto (
    codigo VARCHAR(30) PRIMARY KEY,
    descripcion VARCHAR(120) NOT NULL,
    marca VARCHAR(60),
    valor_unitario DECIMAL(10,2) NOT NULL,
    tipo INT NOT NULL,
    clase INT NOT NULL DEFAULT 1,
    stock INT NOT NULL DEFAULT 0
);

-- estado: catalogo 7 (1 = Nuevo, el ingreso con que se registro el producto; 2 = Reposicion).
CREATE TABLE ingreso_inventario (
    codigo INT AUTO_INCREMENT PRIMARY KEY,
    codigo_producto VARCHAR(30) NOT NULL REFERENCES producto (codigo) ON UPDATE CASCADE,
    cantidad INT NOT NULL,
    estado INT NOT NULL,
    fecha DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE paquete (
    codigo INT PRIMARY KEY,
    nombre VARCHAR(60) NOT NULL
);
INSERT INTO paquete VALUES (401, 'Placas de mano'), (402, 'Placas de radio'), (403, 'Clavos de femur'),
    (404, 'Tornillos canulados'), (405, 'Columna'), (406, 'Rodilla'), (407, 'General');

CREATE TABLE paquete_producto (
    codigo_paquete INT NOT NULL REFERENCES paquete (codigo),
    codigo_producto VARCHAR(30) NOT NULL REFERENCES producto (codigo) ON UPDATE CASCADE,
    PRIMARY KEY (codigo_paquete, codigo_producto)
);

-- estado: catalogo 8 (REGISTRADO al registrarse, RECIBIDO cuando se registra su recepcion).
CREATE TABLE pedido (
    codigo INT AUTO_INCREMENT PRIMARY KEY,
    codigo_cliente INT NOT NULL REFERENCES cliente (codigo),
    paciente VARCHAR(120),
    medico VARCHAR(120),
    codigo_paquete INT REFERENCES paquete (codigo),
    numero_items INT NOT NULL,
    usuario VARCHAR(30) NOT NULL,
    estado VARCHAR(20) NOT NULL DEFAULT 'REGISTRADO',
    fecha_emision DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- cantidad_recepcion y porcentaje: lo que vuelve del producto en la recepcion del pedido.
CREATE TABLE detalle_pedido (
    codigo_pedido INT NOT NULL REFERENCES pedido (codigo),
    codigo_producto VARCHAR(30) NOT NULL REFERENCES producto (codigo) ON UPDATE CASCADE,
    cantidad INT NOT NULL,
    valor_unitario DECIMAL(10,2) NOT NULL,
    cantidad_recepcion INT NOT NULL DEFAULT 0,
    porcentaje DECIMAL(5,2) NOT NULL DEFAULT 0,
    PRIMARY KEY (codigo_pedido, codigo_producto)
);

DELIMITER //

-- Las filas del catalogo pedido, en su orden.
CREATE PROCEDURE PRO_CONSULTA_CATALOGO_PARAMETRIZACION(IN p_catalogo INT)
BEGIN
    SELECT codigo_detalle, nombre_detalle FROM catalogo_detalle
    WHERE codigo_catalogo = p_catalogo ORDER BY codigo_detalle;
END //

-- Los perfiles por su codigo: la posicion en la lista + 1 es el codigo del perfil.
CREATE PROCEDURE PRO_CONSULTA_PERFIL()
BEGIN
    SELECT codigo, nombre_acceso FROM perfil ORDER BY codigo;
END //

-- Una fila (usuario, nombre del empleado) si el usuario esta activo y la clave es la suya.
CREATE PROCEDURE PRO_VALIDA_USUARIO(IN p_usuario VARCHAR(30), IN p_clave VARCHAR(60))
BEGIN
    SELECT u.usuario, CONCAT(e.nombre, ' ', e.apellido) FROM usuario u
    JOIN empleado e ON e.codigo = u.codigo_empleado
    WHERE u.usuario = p_usuario AND u.clave = p_clave AND u.estado = 'A';
END //

-- El nombre del perfil del usuario.
CREATE PROCEDURE PRO_VALIDA_PERFIL_USUARIO(IN p_usuario VARCHAR(30))
BEGIN
    SELECT p.nombre_acceso FROM usuario u JOIN perfil p ON p.codigo = u.codigo_perfil
    WHERE u.usuario = p_usuario;
END //

-- operacion: 1 = todos los empleados, 2 = los que aun no tienen usuario; cada fila "codigo - nombre apellido".
CREATE PROCEDURE PRO_CONSULTA_EMPLEADOS_USUARIO(IN p_operacion INT)
BEGIN
    SELECT CONCAT(e.codigo, ' - ', e.nombre, ' ', e.apellido) FROM empleado e
    WHERE p_operacion = 1
       OR (p_operacion = 2 AND NOT EXISTS (SELECT 1 FROM usuario u WHERE u.codigo_empleado = e.codigo))
    ORDER BY e.codigo;
END //

-- Un empleado tiene un usuario a lo mas. operacion: 1 = al registrar, 2 = al actualizar el usuario
-- p_usuario; devuelve 1 si el empleado puede tomar (o conservar) el usuario, 0 si no.
CREATE PROCEDURE PRO_VALIDA_EMPLEADO_USUARIO(IN p_operacion INT, IN p_empleado INT, IN p_usuario INT)
BEGIN
    SELECT IF(COUNT(*) = 0, 1, 0) FROM usuario
    WHERE codigo_empleado = p_empleado AND (p_operacion = 1 OR codigo <> p_usuario);
END //

-- Devuelve el codigo del usuario nuevo, 0 si el nombre ya existe o el perfil o el empleado no.
CREATE PROCEDURE PRO_REGISTRA_USUARIO(IN p_usuario VARCHAR(30), IN p_clave VARCHAR(60),
                                      IN p_perfil INT, IN p_empleado INT)
BEGIN
    DECLARE EXIT HANDLER FOR 1062, 1452 SELECT 0;
    INSERT INTO usuario (usuario, clave, codigo_perfil, codigo_empleado)
    VALUES (p_usuario, p_clave, p_perfil, p_empleado);
    SELECT LAST_INSERT_ID();
END //

-- Devuelve el codigo del usuario, 0 si no existe o el perfil o el empleado no.
CREATE PROCEDURE PRO_ACTUALIZAR_USUARIO(IN p_codigo INT, IN p_clave VARCHAR(60), IN p_perfil INT,
                                        IN p_empleado INT, IN p_estado CHAR(1))
BEGIN
    DECLARE EXIT HANDLER FOR 1452 SELECT 0;
    UPDATE usuario SET clave = p_clave, codigo_perfil = p_perfil, codigo_empleado = p_empleado,
        estado = p_estado WHERE codigo = p_codigo;
    SELECT IF(COUNT(*) > 0, p_codigo, 0) FROM usuario WHERE codigo = p_codigo;
END //

-- operacion: 1 = por codigo, 2 = por nombre de usuario.
CREATE PROCEDURE PRO_BUSCAR_USUARIO(IN p_operacion INT, IN p_usuario VARCHAR(30), IN p_codigo INT)
BEGIN
    SELECT codigo AS CODIGO, usuario AS USUARIO, clave AS CLAVE, codigo_perfil AS CODIGO_PERFIL,
        codigo_empleado AS CODIGO_EMPLEADO, estado AS ESTADO
    FROM usuario
    WHERE (p_operacion = 1 AND codigo = p_codigo) OR (p_operacion = 2 AND usuario = p_usuario);
END //

-- operacion: 1 = cambia la clave por p_clave, 2 = la resetea: vuelve a ser el nombre de usuario
-- y el usuario queda activo; devuelve el codigo del usuario, 0 si no existe.
CREATE PROCEDURE PRO_RESETEA_USUARIO(IN p_operacion INT, IN p_usuario VARCHAR(30), IN p_clave VARCHAR(60))
BEGIN
    UPDATE usuario SET clave = IF(p_operacion = 2, usuario, p_clave),
        estado = IF(p_operacion = 2, 'A', estado)
    WHERE usuario = p_usuario AND p_operacion IN (1, 2);
    SELECT IFNULL(MAX(codigo), 0) FROM usuario WHERE usuario = p_usuario AND p_operacion IN (1, 2);
END //

-- operacion: 1 = un usuario, 2 = un cliente, 3 = un empleado; devuelve el codigo borrado,
-- 0 si no existe o aun lo usan (un empleado con usuario, un cliente con pedidos).
CREATE PROCEDURE PRO_ELIMINAR_USUARIO(IN p_codigo INT, IN p_operacion INT)
BEGIN
    DECLARE filas INT DEFAULT 0;
    DECLARE EXIT HANDLER FOR 1451 SELECT 0;
    CASE p_operacion
        WHEN 1 THEN DELETE FROM usuario WHERE codigo = p_codigo; SET filas = ROW_COUNT();
        WHEN 2 THEN DELETE FROM cliente WHERE codigo = p_codigo; SET filas = ROW_COUNT();
        WHEN 3 THEN DELETE FROM empleado WHERE codigo = p_codigo; SET filas = ROW_COUNT();
        ELSE BEGIN END;
    END CASE;
    SELECT IF(filas > 0, p_codigo, 0);
END //

-- Devuelve el codigo del empleado nuevo, 0 si la cedula ya existe.
CREATE PROCEDURE PRO_REGISTRA_EMPLEADO(IN p_nombre VARCHAR(60), IN p_apellido VARCHAR(60),
    IN p_cedula VARCHAR(13), IN p_direccion VARCHAR(120), IN p_telefono VARCHAR(20))
BEGIN
    DECLARE EXIT HANDLER FOR 1062 SELECT 0;
    INSERT INTO empleado (nombre, apellido, cedula, direccion, telefono)
    VALUES (p_nombre, p_apellido, p_cedula, p_direccion, p_telefono);
    SELECT LAST_INSERT_ID();
END //

-- Devuelve el codigo del empleado, 0 si no existe o la cedula es de otro.
CREATE PROCEDURE PRO_ACTUALIZAR_EMPLEADO(IN p_codigo INT, IN p_nombre VARCHAR(60), IN p_apellido VARCHAR(60),
    IN p_cedula VARCHAR(13), IN p_direccion VARCHAR(120), IN p_telefono VARCHAR(20))
BEGIN
    DECLARE EXIT HANDLER FOR 1062 SELECT 0;
    UPDATE empleado SET nombre = p_nombre, apellido = p_apellido, cedula = p_cedula,
        direccion = p_direccion, telefono = p_telefono WHERE codigo = p_codigo;
    SELECT IF(COUNT(*) > 0, p_codigo, 0) FROM empleado WHERE codigo = p_codigo;
END //

-- operacion: 1 = por codigo, 2 = por cedula.
CREATE PROCEDURE PRO_BUSCAR_EMPLEADO(IN p_operacion INT, IN p_codigo INT, IN p_cedula VARCHAR(13))
BEGIN
    SELECT codigo AS CODIGO, nombre AS NOMBRE_EMPLEADO, apellido AS APELLIDO_EMPLEADO,
        cedula AS CEDULA_EMPLEADO, direccion AS DIRECCION_EMPLEADO, telefono AS TELEFONO_EMPLEADO
    FROM empleado
    WHERE (p_operacion = 1 AND codigo = p_codigo) OR (p_operacion = 2 AND cedula = p_cedula);
END //

-- Devuelve el codigo del cliente nuevo, 0 si el RUC ya existe.
CREATE PROCEDURE PRO_REGISTRA_CLIENTE(IN p_tipo_cliente INT, IN p_tipo_hospital INT, IN p_nombre VARCHAR(120),
    IN p_ruc VARCHAR(13), IN p_direccion VARCHAR(120), IN p_telefono VARCHAR(20))
BEGIN
    DECLARE EXIT HANDLER FOR 1062 SELECT 0;
    INSERT INTO cliente (tipo_cliente, tipo_hospital, nombre, ruc, direccion, telefono)
    VALUES (p_tipo_cliente, p_tipo_hospital, p_nombre, p_ruc, p_direccion, p_telefono);
    SELECT LAST_INSERT_ID();
END //

-- Devuelve el codigo del cliente, 0 si no existe o el RUC es de otro.
CREATE PROCEDURE PRO_ACTUALIZAR_CLIENTE(IN p_codigo INT, IN p_tipo_cliente INT, IN p_tipo_hospital INT,
    IN p_nombre VARCHAR(120), IN p_ruc VARCHAR(13), IN p_direccion VARCHAR(120), IN p_telefono VARCHAR(20))
BEGIN
    DECLARE EXIT HANDLER FOR 1062 SELECT 0;
    UPDATE cliente SET tipo_cliente = p_tipo_cliente, tipo_hospital = p_tipo_hospital, nombre = p_nombre,
        ruc = p_ruc, direccion = p_direccion, telefono = p_telefono WHERE codigo = p_codigo;
    SELECT IF(COUNT(*) > 0, p_codigo, 0) FROM cliente WHERE codigo = p_codigo;
END //

-- operacion: 1 = por codigo, 2 = por RUC; los tipos son los codigos de sus catalogos (1 y 2).
CREATE PROCEDURE PRO_BUSCAR_CLIENTE(IN p_operacion INT, IN p_codigo INT, IN p_ruc VARCHAR(13))
BEGIN
    SELECT codigo AS CODIGO, tipo_cliente AS TIPO_CLIENTE, tipo_hospital AS TIPO_HOSPITAL,
        nombre AS NOMBRE_CLIENTE, ruc AS RUC_CLIENTE, direccion AS DIRECCION_CLIENTE,
        telefono AS TELEFONO_CLIENTE
    FROM cliente
    WHERE (p_operacion = 1 AND codigo = p_codigo) OR (p_operacion = 2 AND ruc = p_ruc);
END //

-- Guarda la accion con su hora.
CREATE PROCEDURE PRO_INSERTA_LOG_TRANSACCIONES(IN p_ip VARCHAR(45), IN p_usuario VARCHAR(30), IN p_accion VARCHAR(255))
BEGIN
    INSERT INTO log_transaccion (ip, usuario, accion) VALUES (p_ip, p_usuario, p_accion);
END //

-- Guarda el error con su hora.
CREATE PROCEDURE PRO_INSERTA_LOG_ERROR(IN p_ip VARCHAR(45), IN p_usuario VARCHAR(30), IN p_error TEXT)
BEGIN
    INSERT INTO log_error (ip, usuario, error) VALUES (p_ip, p_usuario, p_error);
END //

-- operacion: 1 = registra un producto nuevo con su primer ingreso, 2 = ingresa existencias de uno
-- que ya existe; devuelve las filas escritas, 2 (producto o existencia, e ingreso), 0 si no se hizo.
CREATE PROCEDURE PRO_REGISTRA_INVENTARIO(IN p_operacion INT, IN p_codigo VARCHAR(30), IN p_descripcion VARCHAR(120),
    IN p_marca VARCHAR(60), IN p_valor DECIMAL(10,2), IN p_tipo INT, IN p_cantidad INT)
BEGIN
    DECLARE EXIT HANDLER FOR 1062 SELECT 0;
    IF p_operacion NOT IN (1, 2) OR (p_operacion = 2 AND NOT EXISTS (SELECT 1 FROM producto WHERE codigo = p_codigo)) THEN
        SELECT 0;
    ELSE
        IF p_operacion = 1 THEN
            INSERT INTO producto (codigo, descripcion, marca, valor_unitario, tipo, stock)
            VALUES (p_codigo, p_descripcion, p_marca, p_valor, p_tipo, p_cantidad);
        ELSE
            UPDATE producto SET stock = stock + p_cantidad WHERE codigo = p_codigo;
        END IF;
        INSERT INTO ingreso_inventario (codigo_producto, cantidad, estado) VALUES (p_codigo, p_cantidad, p_operacion);
        SELECT 2;
    END IF;
END //

-- p_codigo: 0 = todos los paquetes, otro = ese paquete.
CREATE PROCEDURE PRO_CONSULTA_PAQUETES_INVENTARIO(IN p_codigo INT)
BEGIN
    SELECT codigo, nombre FROM paquete WHERE p_codigo = 0 OR codigo = p_codigo ORDER BY codigo;
END //

-- Devuelve el codigo del paquete, 0 si el producto ya estaba en el o uno de los dos no existe.
CREATE PROCEDURE PRO_ASIGNA_PAQUETES_INVENTARIO(IN p_producto VARCHAR(30), IN p_paquete INT)
BEGIN
    DECLARE EXIT HANDLER FOR 1062, 1452 SELECT 0;
    INSERT INTO paquete_producto (codigo_paquete, codigo_producto) VALUES (p_paquete, p_producto);
    SELECT p_paquete;
END //

-- operacion (catalogo 5): 1 = codigo que empieza por p_busqueda, 2 = descripcion que contiene
-- p_busqueda, 3 = productos del tipo p_tipo.
CREATE PROCEDURE PRO_CONSULTA_INVENTARIO(IN p_operacion INT, IN p_tipo INT, IN p_busqueda VARCHAR(120))
BEGIN
    SELECT codigo, descripcion, marca, valor_unitario, stock FROM producto
    WHERE (p_operacion = 1 AND codigo LIKE CONCAT(p_busqueda, '%'))
       OR (p_operacion = 2 AND descripcion LIKE CONCAT('%', p_busqueda, '%'))
       OR (p_operacion = 3 AND tipo = p_tipo)
    ORDER BY codigo;
END //

-- operacion: la de PRO_CONSULTA_INVENTARIO; columnas para editar: clase y tipo con sus nombres.
CREATE PROCEDURE PRO_CONSULTA_INVENTARIO_EDIT(IN p_operacion INT, IN p_tipo INT, IN p_busqueda VARCHAR(120))
BEGIN
    SELECT p.codigo, p.descripcion, p.clase, c.nombre_detalle, p.tipo, t.nombre_detalle, p.valor_unitario
    FROM producto p
    JOIN catalogo_detalle c ON c.codigo_catalogo = 4 AND c.codigo_detalle = p.clase
    JOIN catalogo_detalle t ON t.codigo_catalogo = 3 AND t.codigo_detalle = p.tipo
    WHERE (p_operacion = 1 AND p.codigo LIKE CONCAT(p_busqueda, '%'))
       OR (p_operacion = 2 AND p.descripcion LIKE CONCAT('%', p_busqueda, '%'))
       OR (p_operacion = 3 AND p.tipo = p_tipo)
    ORDER BY p.codigo;
END //

-- Devuelve las filas escritas: 1 si se edito el producto, 0 si no existe o el codigo nuevo es de otro.
CREATE PROCEDURE PRO_EDITA_INVENTARIO(IN p_actual VARCHAR(30), IN p_nuevo VARCHAR(30), IN p_detalle VARCHAR(120),
    IN p_clase INT, IN p_tipo INT, IN p_valor DECIMAL(10,2))
BEGIN
    DECLARE EXIT HANDLER FOR 1062 SELECT 0;
    IF EXISTS (SELECT 1 FROM producto WHERE codigo = p_actual) THEN
        UPDATE producto SET codigo = p_nuevo, descripcion = p_detalle, clase = p_clase, tipo = p_tipo,
            valor_unitario = p_valor WHERE codigo = p_actual;
        SELECT 1;
    ELSE
        SELECT 0;
    END IF;
END //

-- operacion: 1 = todos los ingresos entre las fechas ('AAAA-MM-DD'), 2 = solo los del estado dado (catalogo 7).
CREATE PROCEDURE PRO_GENERA_REPORTE_INVENTARIO(IN p_operacion INT, IN p_estado INT, IN p_inicio VARCHAR(10), IN p_fin VARCHAR(10))
BEGIN
    SELECT i.codigo_producto AS Codigo, i.cantidad AS Cantidad, p.descripcion AS Detalle,
        DATE_FORMAT(i.fecha, '%Y-%m-%d %H:%i') AS FechaIngreso
    FROM ingreso_inventario i JOIN producto p ON p.codigo = i.codigo_producto
    WHERE DATE(i.fecha) BETWEEN p_inicio AND p_fin AND (p_operacion = 1 OR (p_operacion = 2 AND i.estado = p_estado))
    ORDER BY i.codigo;
END //

-- operacion: 1 = las transacciones de la bitacora entre las fechas ('AAAA-MM-DD').
CREATE PROCEDURE PRO_GENERA_REPORTE_AUDITORIA(IN p_operacion INT, IN p_inicio VARCHAR(10), IN p_fin VARCHAR(10))
BEGIN
    SELECT l.ip AS Ip, l.usuario AS Usuario, CONCAT(e.nombre, ' ', e.apellido) AS Empleado,
        l.accion AS Transaccion, DATE_FORMAT(l.fecha, '%Y-%m-%d %H:%i') AS Fecha
    FROM log_transaccion l
    LEFT JOIN usuario u ON u.usuario = l.usuario
    LEFT JOIN empleado e ON e.codigo = u.codigo_empleado
    WHERE p_operacion = 1 AND DATE(l.fecha) BETWEEN p_inicio AND p_fin
    ORDER BY l.codigo;
END //

-- operacion: 1 = todos los clientes; cada fila "codigo - nombre".
CREATE PROCEDURE PRO_CONSULTA_CLIENTE(IN p_operacion INT)
BEGIN
    SELECT CONCAT(codigo, ' - ', nombre) FROM cliente WHERE p_operacion = 1 ORDER BY codigo;
END //

-- operacion: 1 = productos de la linea (tipo) p_tipo, 2 = de la linea p_tipo con codigo que empieza por p_codigo.
CREATE PROCEDURE PRO_CONSULTA_PRODUCTOS(IN p_operacion INT, IN p_tipo INT, IN p_codigo VARCHAR(30))
BEGIN
    SELECT codigo, descripcion, marca, valor_unitario, stock FROM producto
    WHERE tipo = p_tipo AND (p_operacion = 1 OR (p_operacion = 2 AND codigo LIKE CONCAT(p_codigo, '%')))
    ORDER BY codigo;
END //

-- Los productos del paquete: codigo, descripcion, valor unitario y existencias.
CREATE PROCEDURE PRO_CARGA_PAQUETE_PRODUCTOS(IN p_paquete INT)
BEGIN
    SELECT p.codigo, p.descripcion, p.valor_unitario, p.stock
    FROM paquete_producto pp JOIN producto p ON p.codigo = pp.codigo_producto
    WHERE pp.codigo_paquete = p_paquete ORDER BY p.codigo;
END //

-- operacion: 1 = la cabecera (flag 0 la registra; flag 1 actualiza la del pedido p_pedido y borra sus
-- lineas, que se envian de nuevo), 2 = una linea del pedido p_pedido; devuelve el codigo del pedido, 0 si no se hizo.
CREATE PROCEDURE PRO_REGISTRA_PEDIDO(IN p_flag INT, IN p_operacion INT, IN p_cliente INT, IN p_paciente VARCHAR(120),
    IN p_medico VARCHAR(120), IN p_paquete INT, IN p_pedido INT, IN p_producto VARCHAR(30), IN p_cantidad INT,
    IN p_items INT, IN p_usuario VARCHAR(30))
BEGIN
    DECLARE EXIT HANDLER FOR 1062, 1452 SELECT 0;
    IF p_operacion = 1 AND p_flag = 0 THEN
        INSERT INTO pedido (codigo_cliente, paciente, medico, codigo_paquete, numero_items, usuario)
        VALUES (p_cliente, p_paciente, p_medico, NULLIF(p_paquete, 0), p_items, p_usuario);
        SELECT LAST_INSERT_ID();
    ELSEIF p_operacion = 1 AND EXISTS (SELECT 1 FROM pedido WHERE codigo = p_pedido) THEN
        UPDATE pedido SET codigo_cliente = p_cliente, paciente = p_paciente, medico = p_medico,
            codigo_paquete = NULLIF(p_paquete, 0), numero_items = p_items, usuario = p_usuario WHERE codigo = p_pedido;
        DELETE FROM detalle_pedido WHERE codigo_pedido = p_pedido;
        SELECT p_pedido;
    ELSEIF p_operacion = 2 THEN
        INSERT INTO detalle_pedido (codigo_pedido, codigo_producto, cantidad, valor_unitario)
        SELECT p_pedido, codigo, p_cantidad, valor_unitario FROM producto WHERE codigo = p_producto;
        SELECT IF(ROW_COUNT() > 0, p_pedido, 0);
    ELSE
        SELECT 0;
    END IF;
END //

-- operacion (catalogo 6): 1 = el pedido p_pedido, 2 = los del cliente, 3 = los emitidos el dia p_fecha
-- ('AAAA-MM-DD'); 4 = las lineas del pedido p_pedido (producto, detalle, cantidad, cantidad recibida, porcentaje).
CREATE PROCEDURE PRO_CONSULTA_PEDIDOS(IN p_operacion INT, IN p_pedido INT, IN p_cliente INT, IN p_fecha VARCHAR(10))
BEGIN
    IF p_operacion = 4 THEN
        SELECT d.codigo_producto, p.descripcion, d.cantidad, d.cantidad_recepcion, d.porcentaje
        FROM detalle_pedido d JOIN producto p ON p.codigo = d.codigo_producto
        WHERE d.codigo_pedido = p_pedido ORDER BY d.codigo_producto;
    ELSE
        SELECT pe.codigo, DATE_FORMAT(pe.fecha_emision, '%Y-%m-%d'), c.nombre, pe.paciente, pe.estado
        FROM pedido pe JOIN cliente c ON c.codigo = pe.codigo_cliente
        WHERE (p_operacion = 1 AND pe.codigo = p_pedido) OR (p_operacion = 2 AND pe.codigo_cliente = p_cliente)
           OR (p_operacion = 3 AND DATE(pe.fecha_emision) = p_fecha)
        ORDER BY pe.codigo;
    END IF;
END //

-- operacion: 1 = registra lo que vuelve del producto y el porcentaje; el pedido queda RECIBIDO.
-- Devuelve el codigo del pedido, 0 si el producto no esta en el.
CREATE PROCEDURE PRO_REGISTRA_RECEPCION_PEDIDO(IN p_operacion INT, IN p_pedido INT, IN p_producto VARCHAR(30),
    IN p_cantidad INT, IN p_porcentaje DECIMAL(5,2))
BEGIN
    IF p_operacion = 1 AND EXISTS (SELECT 1 FROM detalle_pedido WHERE codigo_pedido = p_pedido AND codigo_producto = p_producto) THEN
        UPDATE detalle_pedido SET cantidad_recepcion = p_cantidad, porcentaje = p_porcentaje
        WHERE codigo_pedido = p_pedido AND codigo_producto = p_producto;
        UPDATE pedido SET estado = 'RECIBIDO' WHERE codigo = p_pedido;
        SELECT p_pedido;
    ELSE
        SELECT 0;
    END IF;
END //

-- operacion: 1 = todos los pedidos emitidos entre las fechas ('AAAA-MM-DD'), 2 = solo los del cliente,
-- 3 = solo los del estado (catalogo 8). Total: la suma de cantidad por valor unitario de sus lineas.
CREATE PROCEDURE PRO_GENERA_REPORTES(IN p_operacion INT, IN p_cliente INT, IN p_inicio VARCHAR(10),
    IN p_fin VARCHAR(10), IN p_estado VARCHAR(20))
BEGIN
    SELECT pe.codigo AS Pedido, DATE_FORMAT(pe.fecha_emision, '%Y-%m-%d') AS FechaEmision, c.nombre AS Cliente,
        pe.paciente AS Paciente, pe.estado AS Estado, pe.usuario AS Usuario,
        IFNULL(SUM(d.cantidad * d.valor_unitario), 0) AS Total
    FROM pedido pe JOIN cliente c ON c.codigo = pe.codigo_cliente
    LEFT JOIN detalle_pedido d ON d.codigo_pedido = pe.codigo
    WHERE DATE(pe.fecha_emision) BETWEEN p_inicio AND p_fin
      AND (p_operacion = 1 OR (p_operacion = 2 AND pe.codigo_cliente = p_cliente)
           OR (p_operacion = 3 AND pe.estado = p_estado))
    GROUP BY pe.codigo ORDER BY pe.codigo;
END //

DELIMITER ;
